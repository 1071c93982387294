/*
 * Tests SyncRecords, a per-key store where the newer record wins. Merge keeps each key's later
 * record, and a "field|*" reset hides older records of its field. Compact drops what a reset
 * hides, and decode reads both the versioned map and legacy favourite lists.
 */
package com.oblelix.tv.data.local

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncRecordsTest {
    private fun rec(t: Long, value: Double = 1.0, deleted: Boolean = false, actor: String = "a") =
        SyncRecord(t, actor, value, deleted)

    @Test
    fun mergeKeepsTheWinnerOfEachKey() {
        val merged = SyncRecords.merge(
            mapOf("vod|1" to rec(5), "vod|2" to rec(9, 2.0)),
            mapOf("vod|1" to rec(7, deleted = true), "vod|2" to rec(3), "vod|3" to rec(1)),
        )
        // Time 7 beats time 5, even though the newer record is a deletion.
        assertEquals(rec(7, deleted = true), merged["vod|1"])
        assertEquals(rec(9, 2.0), merged["vod|2"])
        // A key present on one side only, like "vod|3", is kept.
        assertEquals(setOf("vod|1", "vod|2", "vod|3"), merged.keys)
    }

    @Test
    fun resetCoversOlderRecordsOfItsFieldOnly() {
        val records = mapOf(
            "vod|*" to rec(10, 0.0, deleted = true),
            "vod|1" to rec(5), "vod|2" to rec(12, 3.0), "series|1" to rec(5),
        )
        // "vod|1" at time 5 lies under the reset at time 10. "vod|2" at 12 outlives it, and
        // "series|1" belongs to another field.
        assertTrue(SyncRecords.covered("vod|1", rec(5), records))
        assertFalse(SyncRecords.covered("vod|*", records.getValue("vod|*"), records))
        assertEquals(setOf("vod|*", "vod|2", "series|1"), SyncRecords.compact(records).keys)
        // Values leave out the reset and whatever it covers, and key the rest by id without the
        // field.
        assertEquals(mapOf("2" to 3.0), SyncRecords.values(records, "vod"))
    }

    @Test
    fun decodeReadsVersion2AndLegacyDocuments() {
        val v2 = SyncRecords.decode(
            mapOf(
                "syncVersion" to 2,
                "syncEntries" to mapOf(
                    "resume_series|series_4" to mapOf("t" to 3, "actor" to "d", "value" to 42.5, "deleted" to false),
                    "resume_live|1" to mapOf("t" to 3, "actor" to "d", "value" to 1.0),
                    "history_vod|x" to mapOf("t" to 3, "actor" to "d", "value" to 1.0),
                    "history_vod|7" to mapOf("t" to 3, "actor" to "d", "value" to -1.0),
                ),
            ),
            "history",
        )
        // Only the series resume survives. The live entry, the non-numeric id "x" and the negative
        // value are all dropped.
        assertEquals(mapOf("resume_series|series_4" to SyncRecord(3, "d", 42.5, false)), v2)

        val legacy = SyncRecords.decode(mapOf("vod" to listOf(8, 3)), "favorites")
        // The legacy list becomes falling values from 1,000,000, so 8, listed first, ranks above
        // 3.
        assertEquals(mapOf("8" to 1_000_000.0, "3" to 999_999.0), SyncRecords.values(legacy, "vod"))
    }
}

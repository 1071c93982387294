/*
 * Decodes, merges and filters the per-key records of the favourites and history sync documents.
 * decode turns a stored document into records keyed "field|id"; a legacy document is converted
 * first. merge combines two record maps key by key using SyncRecord.wins. values reads one field's
 * surviving numbers after compact has dropped the records a reset shadows. Every decision about
 * which record is newer is left to wins.
 */
package com.oblelix.tv.data.local

import com.oblelix.tv.service.SyncBootstrap

/**
 * The record rules of the sync journal: which fields each document holds, how records with the
 * key "field|id" merge (last writer wins), and how a "field|*" reset covers older records.
 */
object SyncRecords {
    val modes = listOf("live", "vod", "series")

    /** Favourites hold one id list per mode; history holds lists, positions and series progress. */
    fun fields(category: String): List<String> = when (category) {
        "favorites" -> modes
        "history" -> modes.flatMap { mode ->
            if (mode == "live") listOf("history_$mode")
            else listOf("history_$mode", "resume_$mode", "duration_$mode", "timestamp_$mode")
        } + "series_progress"
        else -> emptyList()
    }

    /** Ids are non-negative whole numbers; positions of a series may also be kept as "series_<id>". */
    fun validID(id: String, field: String): Boolean {
        // Only resume_ and duration_ fields strip a "series_" prefix. E.g. ("series_12",
        // "resume_vod") checks "12", while the same id under history_vod stays "series_12" and
        // fails.
        val number = id.removePrefix(if (field.startsWith("resume_") || field.startsWith("duration_")) "series_" else "")
        // The round trip rejects leading zeros: "007" parses to 7, whose text differs, so it
        // fails. Negative numbers fail the >= 0 test.
        return number.toIntOrNull()?.let { it >= 0 && it.toString() == number } == true
    }

    /** Per key the winning record of the two maps. */
    fun merge(a: Map<String, SyncRecord>, b: Map<String, SyncRecord>): Map<String, SyncRecord> {
        // A copy of a keeps a's key order. Where b's record does not win, a's stays; keys only in
        // b are appended after a's.
        val merged = LinkedHashMap(a)
        b.forEach { (key, record) ->
            val current = merged[key]
            if (current == null || record.wins(current)) merged[key] = record
        }
        return merged
    }

    /** True when `by` holds a newer record for the same key or a newer reset of the key's field. */
    fun covered(key: String, record: SyncRecord, by: Map<String, SyncRecord>): Boolean {
        // Checks a newer record under the same key first, then a reset of the whole field; e.g.
        // "history_vod|7" is covered by "history_vod|*" when that reset wins.
        if (by[key]?.wins(record) == true) return true
        return by[key.substringBefore('|') + "|*"]?.wins(record) == true
    }

    /** Drops the records that a reset in the same map covers. */
    fun compact(records: Map<String, SyncRecord>): Map<String, SyncRecord> =
        records.filterNot { (key, record) -> covered(key, record, records) }

    /** The live values of one field, id to value, without deletions, resets and covered records. */
    fun values(merged: Map<String, SyncRecord>, field: String): Map<String, Double> =
        compact(merged).filter { (key, record) ->
            key.substringBefore('|') == field && !key.endsWith("|*") && !record.deleted
        }.mapKeys { it.key.substringAfter('|') }.mapValues { it.value.value }

    /**
     * Reads a version-2 document {"syncVersion": 2, "syncEntries": {"field|id": {t, actor, value,
     * deleted}}}; entries of other fields, bad ids or bad values are left out. Any other document is
     * a legacy one and goes through SyncBootstrap.numeric first.
     */
    fun decode(document: Map<String, Any?>, category: String): Map<String, SyncRecord> {
        // A missing or non-numeric version counts as legacy. The converted map is wrapped as a
        // version-2 document and decoded again, so the recursion stops after one step.
        val version = (document["syncVersion"] as? Number)?.toDouble()
        if (version != 2.0) return decode(mapOf("syncVersion" to 2, "syncEntries" to SyncBootstrap.numeric(document, category)), category)
        val fields = fields(category)
        val result = linkedMapOf<String, SyncRecord>()
        (document["syncEntries"] as? Map<*, *>)?.forEach { (key, raw) ->
            val text = key as? String ?: return@forEach
            // Without a '|', both halves are empty, so the entry fails the field check and is
            // skipped.
            val field = text.substringBefore('|', "")
            val id = text.substringAfter('|', "")
            // "*" keys skip the id check and are kept as field resets.
            if (field !in fields || (id != "*" && !validID(id, field))) return@forEach
            val entry = raw as? Map<*, *> ?: return@forEach
            // A missing value reads as 0.0, while NaN, infinities and negative values drop the
            // entry. A missing t becomes 0 and a missing actor "".
            val value = (entry["value"] as? Number)?.toDouble() ?: 0.0
            if (!value.isFinite() || value < 0) return@forEach
            result[text] = SyncRecord(
                (entry["t"] as? Number)?.toLong() ?: 0L,
                entry["actor"] as? String ?: "",
                value,
                entry["deleted"] == true
            )
        }
        return result
    }
}

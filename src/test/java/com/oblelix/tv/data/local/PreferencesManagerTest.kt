/*
 * Exercises PreferencesManager through the Robolectric application's storage. Values are read back
 * through a second manager, so only what was persisted counts.
 */
package com.oblelix.tv.data.local

import org.robolectric.RuntimeEnvironment
import com.oblelix.tv.data.models.Profile
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun profilesRoundTripWithIdsAndProviderTopics() {
        val prefs = PreferencesManager(context)
        prefs.saveProfiles(listOf(Profile(name = "Home", host = "h", isActive = true, providerCode = "abc"), Profile(id = "p2", name = "Other")))
        val stored = PreferencesManager(context).getProfiles()
        assertEquals(listOf("Home", "Other"), stored.map { it.name })
        // A profile saved without an id receives a non-empty one, while "p2" is kept as given.
        assertTrue(stored[0].id!!.isNotEmpty())
        assertEquals("p2", stored[1].id)
        // The topics are the global one plus "provider_" and the code of the active Home profile.
        assertEquals(setOf("global_alerts", "provider_abc"), FirebaseMessaging.getInstance().topics)
    }

    @Test
    fun favouritesSurviveAJournalRoundTrip() {
        val prefs = PreferencesManager(context)
        prefs.saveFavorites("vod", listOf(5, 3))
        // The pause puts the addition of 9 strictly later than those of 5 and 3, so the rebuilt
        // order below is fixed.
        Thread.sleep(5)
        prefs.saveFavorites("vod", listOf(5, 3, 9))
        prefs.saveFavorites("vod", listOf(3, 9))
        assertEquals(listOf(3, 9), prefs.getFavorites("vod"))
        // A new manager rebuilds the lists from the journal: newest addition first.
        val fresh = PreferencesManager(context)
        // The fresh manager is prepared with no account before its lists are read.
        fresh.prepareSyncAccount(null)
        // 9 was added last, so it comes first; 5 was removed and is absent.
        assertEquals(listOf(9, 3), fresh.getFavorites("vod"))
    }
}

/*
 * Tests cloud sync of profiles, favourites and history through Firebase Auth and Firestore, using
 * the app's SyncService and the DeltaCloud record exchange. The tests share the app's services and
 * preferences, so tearDown clears the Pro flag, signs out and removes the backend URL property.
 * Each test signs in a new account, and that uid keys the users document read back. Pro gates
 * syncing: without it uploadNow still returns true but writes nothing, and downloadAll returns
 * false.
 */
package com.oblelix.tv.service

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import com.oblelix.tv.ThakiApp
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Profile
import java.io.File
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Cloud sync over the Firestore and Auth stand-ins, without Pro. */
@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as ThakiApp
    private val users get() = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun setUp() {
        System.setProperty("thaki.backend.url", "http://127.0.0.1:9/") // usage tracking finds nobody
    }

    @After
    fun tearDown() {
        app.prefsProvider.get().isProUser = false // this test's services stop syncing for the next test's account
        FirebaseAuth.getInstance().signOut()
        System.clearProperty("thaki.backend.url")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutProNothingIsUploadedOrRestored() {
        val sync = app.syncServiceProvider.get()
        val prefs = app.prefsProvider.get()
        // The nanoTime in the address gives each run a new account.
        val uid = pumping { app.authServiceProvider.get().signUpWithEmail("sync${System.nanoTime()}@example.com", "secret1") }!!.uid
        prefs.saveProfiles(listOf(Profile(id = "p1", name = "Home", username = "u", password = "p", host = "h", isActive = true)))
        prefs.saveFavorites("vod", listOf(7))
        assertTrue(pumping { sync.uploadNow() })
        assertFalse(pumping { sync.downloadAll(force = true) })
        // Both collections under the user's document stay empty, so the successful upload call
        // wrote neither sync_v3 records nor data documents.
        assertTrue(pumping { users.document(uid).collection("sync_v3").get().await() }.isEmpty)
        assertTrue(pumping { users.document(uid).collection("data").get().await() }.isEmpty)
        assertFalse(prefs.isProUser)
    }

    @Test
    fun deltaCloudActivatesAnEmptyAccountAndNewerEditsWin() {
        val uid = pumping { app.authServiceProvider.get().signInAnonymously() }!!.uid
        // DeltaCloud keeps its state in the preferences file it is given, so delta-tv here and
        // delta-phone below act as two separate devices on one uid.
        val tv = DeltaCloud(app.getSharedPreferences("delta-tv", 0))
        // Negotiating on an empty account creates the control document in the ready phase and
        // makes this client active for the uid.
        assertTrue(pumping { tv.negotiate(uid) })
        assertTrue(tv.active(uid))
        // Source.SERVER bypasses the local cache, so the phase checked is the one negotiation
        // stored.
        val control = pumping { users.document(uid).collection("sync_control").document("current").get(Source.SERVER).await() }
        assertEquals("ready", control.getString("migrationPhase"))
        // A control document without an epoch is epoch 1, as negotiation took it
        pumping { control.reference.set(control.data!! - "epoch").await() }

        // A record carries a timestamp t, an actor, a deleted flag and a value; this one has t
        // equal to 5.
        val dark = mapOf("t" to 5L, "actor" to "tv", "deleted" to false, "value" to mapOf("value" to "dark"))
        val sent = pumping { tv.exchange(uid, "settings", "", mapOf("theme" to dark)) }
        assertEquals(dark, (sent.data["acknowledged"] as Map<*, *>)["theme"])

        // The older record keeps deleted false but changes t to 4, the actor and the value; since
        // 4 is less than 5 the stored tv record stays, and the phone gets dark back as both the
        // record and the acknowledgement, with cursor 1.
        val older = dark + mapOf("t" to 4L, "actor" to "phone", "value" to mapOf("value" to "light"))
        val phone = pumping { DeltaCloud(app.getSharedPreferences("delta-phone", 0)).exchange(uid, "settings", "", mapOf("theme" to older)) }
        assertEquals(dark, (phone.data["records"] as Map<*, *>)["theme"])
        assertEquals(dark, (phone.data["acknowledged"] as Map<*, *>)["theme"])
        assertEquals(1L, phone.data["cursor"])
    }

    @Test
    fun snapshotListenersSeeEachChangeUntilRemoved() {
        val uid = pumping { app.authServiceProvider.get().signInAnonymously() }!!.uid
        val doc = users.document(uid).collection("data").document("settings")
        val seen = mutableListOf<Any?>()
        // The listener fires once on attach with no document, giving null, and then once per
        // write; the merge keeps theme, so dark is seen twice, and after remove() the delete adds
        // nothing.
        val registration = doc.addSnapshotListener { snapshot, _ -> seen += snapshot?.get("theme") }
        pumping { doc.set(mapOf("theme" to "dark")).await() }
        pumping { doc.set(mapOf("lang" to "en"), SetOptions.merge()).await() }
        assertEquals(mapOf("theme" to "dark", "lang" to "en"), pumping { doc.get().await() }.data)
        registration.remove()
        pumping { doc.delete().await() }
        assertEquals(listOf(null, "dark", "dark"), seen)
        // A cache read after the delete finds no document, so the local cache followed the delete.
        assertFalse(pumping { doc.get(Source.CACHE).await() }.exists())
    }

    /** The app's data kept apart from this install's, as on another TV with nothing installed before. */
    private class OtherInstall(base: Context) : ContextWrapper(base) {
        /**
         * Prefixing every preferences and database name with other- gives a second
         * PreferencesManager and SyncService that share no local storage with the app's, while the
         * signed-in account stays the same.
         */
        override fun getSharedPreferences(name: String, mode: Int): SharedPreferences = super.getSharedPreferences("other-$name", mode)
        override fun getDatabasePath(name: String): File = super.getDatabasePath("other-$name")
    }

    @Test
    fun proUploadIsFetchedByAFreshInstall() {
        val sync = app.syncServiceProvider.get()
        val prefs = app.prefsProvider.get()
        prefs.isProUser = true // granted locally: the licence server refuses
        prefs.saveProfiles(listOf(Profile(id = "p1", name = "Home", username = "u", password = "p", host = "h", isActive = true)))
        prefs.saveFavorites("vod", listOf(7, 9))
        prefs.saveHistory("series", listOf(12))
        pumping { app.authServiceProvider.get().signUpWithEmail("pro${System.nanoTime()}@example.com", "secret1") }
        assertTrue(pumping { sync.uploadNow() })

        val other = OtherInstall(app)
        val freshPrefs = PreferencesManager(other)
        // Built by hand over the other context with its own SubscriptionService; Pro is set on its
        // preferences before downloading because download is gated like upload.
        val fresh = SyncService(other, freshPrefs, app.thakiApiProvider.get(), SubscriptionService(other, freshPrefs, app.thakiApiProvider.get()))
        freshPrefs.isProUser = true
        assertTrue(pumping { fresh.downloadAll(force = true) })
        assertEquals(listOf("Home"), freshPrefs.getProfiles().map { it.name })
        assertEquals(listOf(7, 9), freshPrefs.getFavorites("vod").sorted())
        assertEquals(listOf(12), freshPrefs.getHistory("series"))
        // Reset so the flag does not stay set in the other- preferences.
        freshPrefs.isProUser = false
    }

    @Test
    fun anEditFromAnotherDeviceWinsOnlyWhenNewer() {
        val sync = app.syncServiceProvider.get()
        val prefs = app.prefsProvider.get()
        prefs.isProUser = true
        prefs.saveProfiles(listOf(Profile(id = "p1", name = "Home", username = "u", password = "p", host = "h", isActive = true)))
        val uid = pumping { app.authServiceProvider.get().signInAnonymously() }!!.uid
        assertTrue(pumping { sync.downloadAll(force = true) })
        prefs.saveFavorites("vod", listOf(7, 9))
        assertTrue(pumping { sync.uploadNow() })

        // The phone deletes vod|7 with t one minute after now and vod|9 with t equal to 1, while
        // the TV's saved favourites are expected to carry times near now; only the delete of 7 is
        // newer, so the favourites end as [9].
        val now = System.currentTimeMillis()
        val phone = DeltaCloud(app.getSharedPreferences("delta-phone", 0))
        pumping {
            phone.exchange(uid, "favorites", "p1", mapOf(
                "vod|7" to mapOf("t" to now + 60_000, "actor" to "phone", "deleted" to true, "value" to 0.0),
                "vod|9" to mapOf("t" to 1L, "actor" to "phone", "deleted" to true, "value" to 0.0),
            ))
        }
        assertTrue(pumping { sync.downloadAll(force = true) })
        assertEquals(listOf(9), prefs.getFavorites("vod"))
    }
}

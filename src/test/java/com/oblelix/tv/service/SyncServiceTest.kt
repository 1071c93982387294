package com.oblelix.tv.service

import android.os.Build
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import com.oblelix.tv.ThakiApp
import com.oblelix.tv.data.models.Profile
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
        FirebaseAuth.getInstance().signOut()
        System.clearProperty("thaki.backend.url")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutProNothingIsUploadedOrRestored() {
        val sync = app.syncServiceProvider.get()
        val prefs = app.prefsProvider.get()
        val uid = pumping { app.authServiceProvider.get().signUpWithEmail("sync${System.nanoTime()}@example.com", "secret1") }!!.uid
        prefs.saveProfiles(listOf(Profile(id = "p1", name = "Home", username = "u", password = "p", host = "h", isActive = true)))
        prefs.saveFavorites("vod", listOf(7))
        assertTrue(pumping { sync.uploadNow() })
        assertFalse(pumping { sync.downloadAll(force = true) })
        assertTrue(pumping { users.document(uid).collection("sync_v3").get().await() }.isEmpty)
        assertTrue(pumping { users.document(uid).collection("data").get().await() }.isEmpty)
        assertFalse(prefs.isProUser)
    }

    @Test
    fun devicesAreRegisteredAndRemovedPerAccount() {
        val sync = app.syncServiceProvider.get()
        val deviceId = app.prefsProvider.get().getDeviceId()
        pumping { app.authServiceProvider.get().signInAnonymously() }
        pumping { sync.registerDevice() }
        val devices = pumping { sync.getDevices() }
        assertEquals(listOf(deviceId), devices.map { it[""] })
        assertEquals("${Build.MANUFACTURER} ${Build.MODEL}", devices.single()["name"])
        pumping { sync.removeDevice(deviceId) }
        assertTrue(pumping { sync.getDevices() }.isEmpty())
        val denied = pumping { runCatching { users.document("someone-else").collection("devices").get().await() } }
        assertEquals(FirebaseFirestoreException.Code.PERMISSION_DENIED, (denied.exceptionOrNull() as FirebaseFirestoreException).code)
    }

    @Test
    fun deltaCloudActivatesAnEmptyAccountAndNewerEditsWin() {
        val uid = pumping { app.authServiceProvider.get().signInAnonymously() }!!.uid
        val tv = DeltaCloud(app.getSharedPreferences("delta-tv", 0))
        assertTrue(pumping { tv.negotiate(uid) })
        assertTrue(tv.active(uid))
        val control = pumping { users.document(uid).collection("sync_control").document("current").get(Source.SERVER).await() }
        assertEquals("ready", control.getString("migrationPhase"))

        val dark = mapOf("t" to 5L, "actor" to "tv", "deleted" to false, "value" to mapOf("value" to "dark"))
        val sent = pumping { tv.exchange(uid, "settings", "", mapOf("theme" to dark)) }
        assertEquals(dark, (sent.data["acknowledged"] as Map<*, *>)["theme"])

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
        val registration = doc.addSnapshotListener { snapshot, _ -> seen += snapshot?.get("theme") }
        pumping { doc.set(mapOf("theme" to "dark")).await() }
        pumping { doc.set(mapOf("lang" to "en"), SetOptions.merge()).await() }
        assertEquals(mapOf("theme" to "dark", "lang" to "en"), pumping { doc.get().await() }.data)
        registration.remove()
        pumping { doc.delete().await() }
        assertEquals(listOf(null, "dark", "dark"), seen)
        assertFalse(pumping { doc.get(Source.CACHE).await() }.exists())
    }
}

/*
 * Exercises the settings screen reached from the home bar: a parental PIN that then guards a
 * locked category, clearing the catalogue cache, a refused subscription activation, a language
 * switch that restarts the activity, removing this device from the account's Firestore device
 * list, and choosing which profile receives account data saved before profiles existed. All tests
 * but the last go through openSettings, which signs in anonymously, adds a demo profile and keeps
 * the launched MainActivity in main for back presses and the restart.
 */
package com.oblelix.tv.ui

import android.os.Build
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.service.pumping
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class SettingsTest : AppTest() {
    /**
     * Set by openSettings; the PIN test presses back on it, and the language test hides its window
     * once a restarted activity replaces it.
     */
    private lateinit var main: MainActivity

    private fun profile(id: String, name: String, user: String = "demo", password: String = "demo", active: Boolean = false) =
        Profile(id = id, name = name, host = servers.xtreamUrl, username = user, password = password, isActive = active)

    /** A guest with a profile on the Xtream stand-in opens the settings from the home's bar. */
    private fun openSettings(): String {
        // The anonymous sign-in is completed before the activity starts, so the app opens with a
        // user; a null result fails the test here, and the uid is returned for Firestore checks.
        val uid = pumping { app.authServiceProvider.get().signInAnonymously() }!!.uid
        demoProfile()
        main = start()
        // A longer wait of 8000 is allowed for the home screen's first content before the Settings
        // entry is used.
        assertTrue(await("أخبار | News", 8000))
        click("Settings")
        assertTrue(await("Parental control: Off"))
        return uid
    }

    @Test
    fun aPinSetHereIsAskedForALockedCategory() {
        openSettings()
        click("Parental control: Off")
        enter("PIN", "4321")
        click("OK")
        assertTrue(await("Parental control: On"))
        // Locks category_live_2 through the service rather than the UI; the Sports category must
        // then ask for the PIN set above and open once it is entered.
        app.parentalControlServiceProvider.get().toggleLock("category_live_2")
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(await("رياضة | Sports"))
        click("رياضة | Sports")
        assertTrue(await("Enter the PIN"))
        enter("PIN", "4321")
        click("OK")
        assertTrue(await("Sport Max 2"))
    }

    @Test
    fun languageCacheAndRefusedActivation() {
        openSettings()
        // The cache must hold data after the home screen loaded, otherwise clearing it would prove
        // nothing.
        assertTrue(prefs.catalogCacheBytes() > 0)
        // The cache row's label continues past this prefix, so it is found by prefix rather than
        // by its full text.
        click(texts().first { it.startsWith("Catalogue cache: ") })
        assertEquals("Catalogue cache cleared", toast())
        assertEquals(0L, prefs.catalogCacheBytes())

        click("Subscription: Free")
        enter("Code", "ABCD-1234")
        click("Activate")
        // An unrecognised code must leave the subscription Free; after a pause of 500 some toast
        // other than the earlier cache message must be showing.
        assertTrue(await("Subscription: Free"))
        pass(500)
        assertFalse(toast().isNullOrEmpty() || toast() == "Catalogue cache cleared")
        // Neither the service's live flag nor the stored preference may have turned Pro.
        assertFalse(app.subscriptionServiceProvider.get().isPro.value || prefs.isProUser)

        click("Language: English") // the launcher starts afresh in Arabic
        // Robolectric only records the activity start that the language change asks for, so the
        // test takes the recorded intent and builds the new MainActivity itself.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Screen.windows() skips windows that are not VISIBLE, so hiding the old window leaves
        // only the restarted activity to be read.
        main.window.decorView.visibility = View.GONE
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        assertTrue(await("الإعدادات"))
        assertFalse("Settings" in texts())
        // This activity was built here by hand, so the test takes it through its lifecycle to
        // destroyed itself.
        restarted.pause().stop().destroy()
    }

    @Test
    fun thisDeviceIsListedAndRemoved() {
        val uid = openSettings()
        // The device row is labelled with manufacturer and model as Build reports them under
        // Robolectric.
        val name = "${Build.MANUFACTURER} ${Build.MODEL}"
        assertTrue(await(name))
        click("Remove")
        var left = 5000
        // Removal completes some time after the click, so the list is polled every 50 for up to
        // 5000.
        while (name in texts() && left > 0) { pass(50); left -= 50 }
        assertFalse(name in texts())
        // The devices subcollection under this uid in Firestore must be empty afterwards.
        assertTrue(pumping { FirebaseFirestore.getInstance().collection("users").document(uid).collection("devices").get().await() }.isEmpty)
    }

    @Test
    fun theOldDataGoesToTheChosenProfile() {
        val uid = pumping { app.authServiceProvider.get().signInAnonymously() }!!.uid
        app.subscriptionServiceProvider.get() // its start clears a Pro flag it did not grant
        prefs.isProUser = true // granted locally: the licence server refuses
        // Writes account data in the pre-profile shape straight to Firestore before the app
        // starts: two profiles and one VOD favourite, 201.
        val data = FirebaseFirestore.getInstance().collection("users").document(uid).collection("data")
        pumping {
            data.document("profiles").set(mapOf("profiles" to listOf(
                mapOf("id" to "a", "name" to "Salon", "host" to servers.xtreamUrl, "username" to "demo", "password" to "demo"),
                mapOf("id" to "b", "name" to "Kids", "host" to servers.xtreamUrl, "username" to "ahmed", "password" to "ahmed123"),
            ))).await()
            data.document("favorites").set(mapOf("vod" to listOf(201))).await()
        }
        start()
        // On start the app must ask which profile receives the old data.
        assertTrue(await("Choose the subscription for your old data", 8000))
        click("Kids")
        var left = 8000
        // Polls up to 8000 until both profiles are saved locally; they are compared sorted, so
        // their order does not matter.
        while (prefs.getProfiles().size < 2 && left > 0) { pass(50); left -= 50 }
        assertEquals(listOf("Kids", "Salon"), prefs.getProfiles().map { it.name }.sorted())
        assertFalse(texts().contains("Choose the subscription for your old data"))

        // Makes Kids, the profile chosen above, the active one locally; a forced download must
        // then bring back favourite 201, showing that the old favourites went to Kids.
        prefs.saveProfiles(listOf(profile("a", "Salon"), profile("b", "Kids", "ahmed", "ahmed123", active = true)))
        assertTrue(pumping { app.syncServiceProvider.get().downloadAll(force = true) })
        assertEquals(listOf(201), prefs.getFavorites("vod"))
    }
}

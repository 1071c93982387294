/*
 * A base for Robolectric tests that drive the whole app. One server set is started lazily and
 * shared by every test, and start launches MainActivity in a fixed language on a television
 * device. Helpers read and click screen text while real time passes, and finish tears down every
 * activity and resets the account state after each test.
 */
package com.oblelix.tv

import android.content.Intent
import android.os.Looper
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.device.Screen
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.server.StandInServers
import com.oblelix.tv.service.AuthService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Runs MainActivity on the stand-in servers, shared by the whole test run (the app reads their URLs once). */
abstract class AppTest {
    private var controller: ActivityController<MainActivity>? = null

    /** The app's singletons; the stand-in servers start first, as their addresses are read once. */
    val app: ThakiApp get() = servers.let { RuntimeEnvironment.getApplication() as ThakiApp }
    /**
     * Read anew through app on every access, so the servers also start before the first read.
     */
    val prefs get() = app.prefsProvider.get()

    /** The players a test starts, closed after it. */
    val players = mutableListOf<ActivityController<PlayerActivity>>()

    /** The demo account of the Xtream stand-in as the active profile. */
    fun demoProfile() = prefs.saveProfiles(listOf(Profile(id = "p1", name = "Home", host = servers.xtreamUrl, username = "demo", password = "demo", isActive = true)))

    fun start(lang: String = "en", intent: Intent? = null): MainActivity {
        servers
        TvDevice.television()
        Screen.pauseFrames()
        // commit writes at once rather than in the background, so the activity built below already
        // sees the language.
        RuntimeEnvironment.getApplication().getSharedPreferences("thaki_app_prefs", 0).edit()
            .putString("thaki_lang", lang).commit()
        RuntimeEnvironment.getApplication().getSharedPreferences("notelet_prefs", 0).edit()
            .putString("last_seen_version", "10.0.9").commit()
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept so finish can destroy it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }.get()
    }

    fun texts() = Screen.allTexts()

    /**
     * A missing text fails the test with an IllegalStateException that lists every text on the
     * screen.
     */
    fun click(text: String) = check(Screen.click(text)) { "nothing shows \"$text\": ${texts()}" }

    fun enter(label: String, value: String) { click(label); check(Screen.type(value)) }

    /** Real time passes for the servers and the app's threads; the main looper's clock follows. */
    fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            // The time passes in 50 ms steps: pass(120) sleeps and idles for 50, 50, then 20 ms.
            Thread.sleep(minOf(left, 50)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50))); left -= 50
        }
        Screen.idle()
    }

    /** Waits up to [ms] for the screen to show [text]. */
    fun await(text: String, ms: Long = 5000): Boolean {
        var left = ms
        // Time spent reading the texts is not counted, so a wait can run past ms; on timeout it
        // returns false rather than throwing.
        while (left > 0) { if (texts().any { it.contains(text) }) return true; pass(50); left -= 50 }
        return false
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    @After
    fun finish() {
        // Players the test has already destroyed are skipped.
        players.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controller?.pause()?.stop()?.destroy()
        Screen.idle()
        // A locally granted Pro ends with the test, so its sync service leaves the next test's account alone
        prefs.isProUser = false
        // runBlocking holds the test thread until the sign-out has finished.
        runBlocking { AuthService().signOut() }
    }

    companion object {
        /**
         * by lazy is synchronized by default, so the servers start only once even if two threads
         * reach them together.
         */
        val servers: StandInServers by lazy { StandInServers.start(pairingTtlSeconds = 6) }
    }
}

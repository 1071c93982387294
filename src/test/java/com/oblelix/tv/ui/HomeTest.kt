/*
 * Drives MainActivity's home screen on a TV configuration: live, movie and series categories,
 * favourites through the long-press menu, the continue-watching shelf, the sports banner, a
 * penalty result, a failed connection and a PIN-locked category. Most tests begin with addProfile,
 * which goes through guest sign-in and profile entry. The catalogue, channels and matches come
 * from the servers AppTest runs, and the assertions compare screen texts with the app's
 * preferences.
 */
package com.oblelix.tv.ui

import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.server.StandInServers
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.device.Screen
import com.oblelix.tv.device.TvDevice
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class HomeTest : AppTest() {

    /** A guest adds a profile of the app's provider (the Xtream stand-in) with [password]. */
    private fun addProfile(password: String): MainActivity {
        val activity = start()
        click("Continue as guest")
        // An 8 s wait, because the profile form appears only after guest sign-in completes.
        assertTrue(await("Username", 8000))
        pass(1000) // the screen change ends
        enter("Username", "demo")
        enter("Password", password)
        click("Save")
        return activity
    }

    /** The long click (the remote's long OK) of the element showing [text]. */
    private fun longClick(text: String) {
        // Takes the last node in tree order whose text matches, then walks up its parents to the
        // first one with a long-click action, since that action may sit on an ancestor rather than
        // on the text node.
        val node = Screen.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnLongClick)?.action }()
        Screen.idle()
    }

    @Test
    fun aProfileOpensLiveMoviesAndSeriesWithFavouritesAndTheShelf() {
        app.prefsProvider.get().run {
            // History, a resume position of 600 and a duration of 5400 for movie 201 are seeded
            // before the profile exists, so the continue-watching shelf has one part-watched
            // entry.
            saveHistory("vod", listOf(201)); saveResumePositions("vod", mapOf("201" to 600f)); saveDurations("vod", mapOf("201" to 5400f))
        }
        addProfile("demo")
        assertTrue(await("أخبار | News", 8000))
        click("أخبار | News")
        assertTrue(await("Gulf Today HD"))
        assertTrue("الإخبارية 24 | News 24" in texts())
        click("Movies")
        click("أفلام أجنبية | Foreign Movies")
        assertTrue(await("Silent Orbit"))
        click("Series")
        click("مسلسلات عربية | Arabic Series")
        assertTrue(await("بيت الجد"))

        // favourites: the context menu adds and removes, the Favourites chip lists them
        click("Live TV")
        click("أخبار | News")
        longClick("Gulf Today HD")
        click("Add to favourites")
        // The preference stores the channel's id, 102, not its name.
        assertEquals(listOf(102), app.prefsProvider.get().getFavorites("live"))
        click("Favourites")
        assertTrue("Gulf Today HD" in texts())
        assertFalse("الإخبارية 24 | News 24" in texts())
        longClick("Gulf Today HD")
        click("Remove from favourites")
        assertFalse("Gulf Today HD" in texts())
        assertEquals(emptyList<Int>(), app.prefsProvider.get().getFavorites("live"))

        // the continue-watching shelf and its remove action
        assertTrue(texts().any { it.startsWith("Continue Watching") })
        longClick("ليالي القاهرة (2019)")
        click("Remove from list")
        assertFalse(texts().any { it.startsWith("Continue Watching") })
        assertEquals(emptyList<Int>(), app.prefsProvider.get().getHistory("vod"))
    }

    @Test
    fun theSportsBannerShowsTodaysMatchPlaysItsChannelAndOpensAllFixtures() {
        val activity = addProfile("demo")
        assertTrue(await("Today's Matches ⚽", 8000))
        assertTrue(texts().toString(), "الهلال" in texts() && "النصر" in texts())
        assertTrue(await("أخبار | News", 8000))
        click("Go to Channel ▶")
        // Go to Channel starts PlayerActivity by intent, and the stream URL must name stream 103.
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertTrue(player.getStringExtra("stream_url")!!.contains("/103."))
        click("All Fixtures 📋")
        assertTrue(await("All leagues"))
    }

    @Test
    fun aMatchDecidedOnPenaltiesShowsAsFullTime() {
        // A cached match with status PEN and a 1–1 score; the backend URL is then pointed
        // elsewhere so that no fresh fetch replaces the cache.
        prefs.saveCachedTodayMatches(listOf(SportMatchItem(9, leagueName = "Cup", homeTeamName = "Home FC", awayTeamName = "Away FC", status = "PEN", homeScore = 1, awayScore = 1)))
        System.setProperty(StandInServers.BACKEND_URL, "http://127.0.0.1:9/TV/api/v1/") // the cached matches stay
        try {
            demoProfile()
            // Navigates straight to home once the activity is idle, skipping sign-in, because
            // demoProfile already stored the profile.
            start().let { Screen.idle(); it.navController!!.navigate("home") }
            assertTrue(texts().toString(), await("Home FC", 8000))
            assertTrue(texts().toString(), "Full Time" in texts() && texts().none { "LIVE" in it })
        } finally {
            // Restored in finally, so a failure here still leaves later tests on the servers'
            // backend.
            System.setProperty(StandInServers.BACKEND_URL, servers.backend.url)
        }
    }

    @Test
    fun aWrongPasswordShowsTheConnectionFailure() {
        addProfile("wrong")
        var left = 5000
        // Polls up to 5 s in 50 ms steps until a toast starts with Failed, then checks the full
        // message and that the form is still open.
        while (toast()?.startsWith("Failed") != true && left > 0) { pass(50); left -= 50 }
        assertTrue(toast().orEmpty().startsWith("Failed to connect to the server"))
        assertTrue("Username" in texts())
    }

    @Test
    fun aLockedCategoryAsksForThePinAndAWrongPinKeepsItClosed() {
        // The PIN and the lock on category_live_2 are set before launch, so the Sports category is
        // already locked when it first shows.
        app.parentalControlServiceProvider.get().run { setPin("1234"); toggleLock("category_live_2") }
        addProfile("demo")
        assertTrue(await("رياضة | Sports", 8000))
        pass(1000)
        click("رياضة | Sports")
        assertTrue(await("Enter the PIN"))
        enter("PIN", "0000")
        click("OK")
        assertEquals("Wrong PIN", toast())
        assertTrue("Enter the PIN" in texts())
        click("Cancel")
        // The locked message is compared after a fixed prefix is removed from each text.
        assertTrue("This category is locked" in texts().map { it.removePrefix("\uD83D\uDD12 ") })
        assertFalse("Sport Max 2" in texts())

        // Leaving for another category and coming back asks for the PIN again, so a cancelled
        // entry leaves nothing unlocked; the right PIN then shows the channels.
        click("أخبار | News")
        click("رياضة | Sports")
        assertTrue(await("Enter the PIN"))
        enter("PIN", "1234")
        click("OK")
        assertTrue(await("Sport Max 2"))
    }
}

/*
 * Drives MainActivity's details screen on a TV configuration: a movie's info, favourite and PIN
 * lock, a series' seasons and episodes, and the review feed's like, follow, report and delete.
 * Every test goes through open, which signs in as a guest, adds the demo profile, refreshes the
 * repository and navigates straight to a details route. The helpers act on the Compose semantics
 * tree through Screen and wait with AppTest's pass and await. Results are checked on screen and
 * also in the app's services or the backend's recorded data.
 */
package com.oblelix.tv.ui

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.data.remote.CreatePostRequest
import com.oblelix.tv.device.Screen
import com.oblelix.tv.device.TvDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class DetailsTest : AppTest() {
    private lateinit var activity: MainActivity
    /**
     * The non-null assertion holds only after open has signed the guest in.
     */
    private val uid get() = app.authServiceProvider.get().uid!!

    /** Guest sign-in, the demo profile on the Xtream stand-in and its catalogue, then the details [route]. */
    private fun open(route: String, title: String) {
        activity = start()
        click("Continue as guest")
        assertTrue(await("Profiles"))
        enter("Username", "demo")
        enter("Password", "demo")
        click("Save")
        assertTrue(awaitToast("Profile added"))
        // The catalogue is refreshed before navigating, so the details route finds its item.
        runBlocking { app.repositoryProvider.get().refreshFromCloud(true) }
        navigate(route)
        assertTrue(texts().toString(), await(title))
    }

    /** Opens a route on MainActivity's navigation, as the home's tiles do. */
    private fun navigate(route: String) {
        activity.navController!!.navigate(route)
        // One second of passing time lets the new destination compose and load before the caller
        // reads texts.
        pass(1000)
    }

    private fun awaitToast(text: String): Boolean {
        // Polls up to 100 times at 50 ms, about five seconds, and returns on the first toast whose
        // text matches exactly.
        repeat(100) { if (toast() == text) return true; pass(50) }
        return false
    }

    /** The remote's BACK key, to the window in front (a dialog's, if one shows). */
    private fun back() {
        // The last window is taken as the front one, and both down and up are dispatched because
        // Android acts on BACK at the up that follows a down.
        val window = Screen.windows().last()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        Screen.idle()
    }

    /** Scrolls the details list (the outermost list on screen) to show its item [index]. */
    private fun scrollTo(index: Int) {
        // The first node that exposes ScrollToIndex is taken as the outer list, and its action is
        // called with the index directly instead of by key presses.
        Screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!(index)
        Screen.idle()
    }

    /**
     * Gathers every node's content descriptions, for icon buttons that show no text.
     */
    private fun descriptions() = Screen.nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun aMovieShowsItsInfoAndMetadataKeepsItsFavouriteAndLocksBehindThePin() {
        open("details/vod/203", "The Last Harbor (2021)")
        val shown = texts()
        // The Xtream info, then the backend's TMDB-like metadata (overview and vote replace the Xtream plot and rating)
        assertTrue(shown.toString(), "Director: Mark Olsen" in shown && "Cast: Anna Reyes, Tom Hale" in shown)
        assertTrue(shown.toString(), "A retired sea captain takes one last job as his home port closes." in shown && "★ 7.3" in shown)
        assertTrue("Play Movie" in shown && "Start from beginning" in shown)

        click("Add to Favorites")
        assertEquals("Added to Favorites", toast())
        assertTrue(await("Added to Favorites"))
        assertEquals(listOf(203), app.prefsProvider.get().getFavorites("vod"))
        // Gives the favourite's remote write time to reach the backend before the premium profile
        // is read for this uid.
        pass(300)
        assertTrue(runBlocking { app.thakiApiProvider.get().getPremiumProfile(uid).favorites.orEmpty().any { it.contentId == 203 } })
        // Visiting another movie and coming back checks that favourite state belongs to each item
        // and survives leaving the screen.
        navigate("details/vod/204")
        assertTrue(await("Silent Orbit"))
        assertTrue("Add to Favorites" in texts())
        navigate("details/vod/203")
        assertTrue(await("Added to Favorites"))

        // Without a PIN, Lock only shows the toast; once a PIN is set, the same button opens the
        // PIN dialog, where a wrong entry keeps the dialog open.
        click("Lock")
        assertEquals("Please set a PIN code in settings first", toast())
        app.parentalControlServiceProvider.get().setPin("1234")
        click("Lock")
        enter("PIN (4 digits)", "0000")
        click("Confirm")
        assertTrue(await("Incorrect PIN"))
        enter("PIN (4 digits)", "1234")
        click("Confirm")
        assertTrue(awaitToast("Locked"))
        assertTrue(await("Unlock"))
        assertTrue(app.parentalControlServiceProvider.get().isLocked("vod_203"))
    }

    @Test
    fun aSeriesShowsItsSeasonsAndTheChosenSeasonsEpisodes() {
        open("details/series/303", "Northern Lights Station")
        assertTrue("An Arctic research team finds a signal under the ice." in texts() && "Episode 1" in texts())
        scrollTo(3)
        assertTrue(await("Season 2"))
        assertTrue("Season 1" in texts() && "Episodes" in texts())
        assertTrue("Northern Lights Station - S01E02 - The Signal" in texts())
        click("Season 2")
        assertTrue(await("Northern Lights Station - S02E01 - Thaw"))
        assertFalse("Northern Lights Station - S01E02 - The Signal" in texts())
    }

    @Test
    fun reviewsComeFromTheFeedAndCanBeLikedReportedDeletedAndTheirAuthorFollowed() {
        open("details/vod/203", "The Last Harbor (2021)")
        // The guest's own review, posted through the backend (writing one in the app needs Pro)
        runBlocking {
            // Posted after the screen opened, so the two navigations below reload the details and
            // pick the new post up from the feed.
            app.thakiApiProvider.get().createSocialPost(CreatePostRequest(uid, "203", "The Last Harbor (2021)", "vod", "review", "Quiet and moving.", 4f))
        }
        navigate("details/vod/204")
        navigate("details/vod/203")
        assertTrue(await("Reviews & Comments"))
        click("Reviews & Comments")
        assertTrue(texts().toString(), await("Good cast, slow second half."))
        assertTrue("Quiet and moving." in texts())
        // Without Pro there is no write button
        assertFalse(descriptions().contains("Write a Review"))

        // The like button's label carries the count, so ♡ 0 turning into ♥ 1 shows the like was
        // applied.
        click("♡ 0")
        assertTrue(await("♥ 1"))

        // The author's public profile, then follow
        click("Khalid")
        assertTrue(await("Football and sci-fi"))
        // The count is read before following, so the check does not depend on the backend's
        // starting number.
        val followers = texts().first { it.startsWith("Followers: ") }.removePrefix("Followers: ").toInt()
        click("Follow")
        assertTrue(await("Unfollow"))
        assertTrue("Followers: ${followers + 1}" in texts())
        back()

        // Report someone else's review: it is hidden once the backend takes the report
        click("Good cast, slow second half.")
        click("Report")
        click("Spoilers")
        assertTrue(awaitToast("Report received"))
        assertFalse("Good cast, slow second half." in texts())
        // The backend keeps each report with its reason and target type, and the test reads them
        // from the server's report list.
        assertTrue(servers.backend.socialReports.any { it["reason"].asString == "Spoilers" && it["target_type"].asString == "post" })

        // Delete one's own review
        click("Quiet and moving.")
        click("Delete")
        // The first press opens the confirmation and the second confirms it.
        click("Delete")
        assertTrue(awaitToast("Comment deleted successfully"))
        // A short 500 ms wait that must come back false, which shows the deleted review is gone
        // rather than still loading.
        assertFalse(await("Quiet and moving.", 500))
    }
}

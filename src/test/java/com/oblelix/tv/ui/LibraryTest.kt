/*
 * Drives search and the offline download library on a TV configuration, with SystemDownloads
 * shadowing the platform download service. Every test starts with demoProfile. The helpers find
 * Compose semantics nodes by text or content description, walk to a clickable ancestor or
 * descendant and run its OnClick action. launchedPlayer pulls the PlayerActivity intent out of the
 * started activities and builds the player, adding it to players so the test can stop it.
 * Downloads are checked end to end: the manager's list, the DownloadService and its notification,
 * the saved bytes against the served ones, offline playback and deletion.
 */
package com.oblelix.tv.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.Gson
import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.device.Screen
import com.oblelix.tv.device.StartedServices
import com.oblelix.tv.device.SystemDownloads
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.player.VlcPlayerEngine
import com.oblelix.tv.server.StandInServers
import com.oblelix.tv.service.DownloadService
import com.oblelix.tv.service.pumping
import com.oblelix.tv.ui.tv.DownloadEpisodeAction
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Search and downloads with the offline library, on the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS, shadows = [SystemDownloads::class])
class LibraryTest : AppTest() {
    private val repository get() = app.repositoryProvider.get()
    private val downloads get() = app.downloadManagerProvider.get()

    @Before
    fun activeProfile() = demoProfile()

    /**
     * Idles before and after navigating, so pending composition settles on both sides of the route
     * change.
     */
    private fun MainActivity.go(route: String) { Screen.idle(); navController!!.navigate(route); Screen.idle() }

    /**
     * Checks the condition every 50 ms until ms runs out, then once more, so a condition that
     * turns true on the last step still passes.
     */
    private fun awaitThat(ms: Long = 5000, condition: () -> Boolean): Boolean {
        var left = ms
        while (left > 0) { if (condition()) return true; pass(50); left -= 50 }
        return condition()
    }

    private fun launchedPlayer(from: Activity): PlayerActivity {
        // The first activity started for the player (the recognizer's intent, started before, is passed over).
        val intent: Intent = generateSequence { shadowOf(from).nextStartedActivity }
            .first { it.component?.className == PlayerActivity::class.java.name }
        // generateSequence drains nextStartedActivity until it returns null, and first throws if
        // no intent targets PlayerActivity; the found intent is then built into an activity and
        // set up, because Robolectric records started activities without launching them.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().also { players += it }.get()
    }

    private fun nodeShowing(text: String): SemanticsNode =
        Screen.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * Walks from the node up through its parents to the first one with OnClick, since a text node
     * need not be clickable itself.
     */
    private fun SemanticsNode.clickable(): SemanticsNode =
        generateSequence(this) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Calls the node's click action directly and then idles so the result composes.
     */
    private fun SemanticsNode.run() { config[SemanticsActions.OnClick].action!!(); Screen.idle() }

    /** The button inside the card that shows [title] (the card's delete button). */
    private fun buttonInCardOf(title: String): SemanticsNode {
        val card = nodeShowing(title).clickable()
        // walk lists every descendant depth first, and the first clickable descendant of the card
        // is taken as its button.
        fun walk(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + walk(it) }
        return walk(card).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    private fun described(description: String): SemanticsNode =
        Screen.nodes().last { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }.clickable()

    /**
     * Builds the episode download action for series 303, episode 3211, in season 1; when invoked
     * without Pro it calls onUpgrade instead of downloading, as the last test shows.
     */
    private fun episodeDownload(onUpgrade: () -> Unit) = DownloadEpisodeAction(
        app.subscriptionServiceProvider.get(), repository, Episode(idRaw = "3211", episodeNum = "1", title = "Arrival", containerExtension = "mkv", season = "1"),
        downloads, 303, app, false, onUpgrade, mutableStateOf("Northern Lights Station"), mutableStateOf(""),
    )

    @Test
    fun searchFindsByPartOfTheNameOpensDetailsOrPlaysAChannelAndTheMicSendsTheRecognizerIntent() {
        val main = start()
        // The catalogue is loaded into the repository before the search screen opens, because
        // search queries that catalogue.
        assertTrue(pumping { repository.refreshFromCloud(force = true) })
        main.go("search")
        assertTrue("Speak for Voice Search 🎙️" in texts())
        // The fragment harb matches one movie title and nothing else, hence Movies (1).
        enter("Search for channels, movies, or series...", "harb")
        assertTrue(await("Movies (1)"))
        click("The Last Harbor (2021)")
        assertEquals("details/{type}/{id}", main.navController!!.currentDestination?.route)
        assertEquals("vod", main.navController!!.currentBackStackEntry?.arguments?.getString("type"))
        assertEquals("203", main.navController!!.currentBackStackEntry?.arguments?.getString("id"))

        // Back on the search, the field's mic: nothing answers under Robolectric, the intent is what the
        // device receives; a spoken answer replaces the query. A channel plays at once.
        main.navController!!.popBackStack(); Screen.idle()
        described("Voice Search").run()
        // The recognizer intent is recorded rather than started, and receiveResult later feeds a
        // spoken answer back to the activity as if the recognizer had replied.
        val voice = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.action)
        assertEquals("en-US", voice.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, voice.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
        shadowOf(main).receiveResult(voice.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("news")))
        assertTrue(await("Live TV Channels (1)"))
        click("الإخبارية 24 | News 24")
        val channel = launchedPlayer(main)
        // The live URL is the Xtream base, then live, the two demo credentials and stream id 101
        // with an m3u8 extension.
        assertEquals("${servers.xtreamUrl}/live/demo/demo/101.m3u8", channel.streamUrl)
        assertTrue(channel.isLive)
    }

    @Test
    fun aProDownloadArrivesShowsInTheLibraryPlaysOfflineAndDeleteRemovesItAndItsFile() {
        // Pro, granted locally by this test; the licence server (which refuses everyone) is out of reach, so
        // the local grant stands, as on a device offline.
        prefs.setProUser(true)
        // This flag marks the local Pro grant as verified, and with the backend unreachable during
        // start the service keeps that grant.
        prefs.prefs.edit().putBoolean("pro.localVerified.huawei.v1", true).commit()
        System.setProperty(StandInServers.BACKEND_URL, "http://127.0.0.1:9/TV/api/v1/")
        // The URL is restored right after start, so only the launch-time licence check sees the
        // unreachable backend, and the downloads later reach the served files.
        val main = try { start() } finally { System.setProperty(StandInServers.BACKEND_URL, servers.backend.url) }
        assertTrue(app.subscriptionServiceProvider.get().isPro.value)
        prefs.setPlayerType("vlc")
        var upgrades = 0
        downloads.startDownload(repository.getMovieStreamUrl(203, "mp4"), "The Last Harbor (2021)", "", "vod")
        // The action is invoked at once, and zero upgrades shows the Pro path queued the episode.
        episodeDownload { upgrades++ }()
        assertEquals(0, upgrades)
        assertEquals("Added to download list", toast())
        // Starts the services the app asked for, here DownloadService, whose notification 1001
        // shows the episode's series and title.
        StartedServices.follow()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)
        assertEquals("تحميل المحتوى", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Northern Lights Station - Arrival", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        main.go("library")
        // Waits up to 5 s for both downloads to complete; the extra 1.1 s lets the service find
        // nothing left and stop, which the null check after the second follow confirms.
        assertTrue(awaitThat { downloads.getDownloads().all { it.status == "completed" } })
        pass(1100)
        StartedServices.follow()
        assertNull(StartedServices.get(DownloadService::class.java))
        assertTrue(texts().containsAll(listOf("Movies (1)", "The Last Harbor (2021)", "Series (1)", "Northern Lights Station", "1 Episodes Downloaded")))
        // The movie and the episode are told apart by their content types, vod and series.
        val (movie, episode) = downloads.getDownloads().let { list -> list.first { it.contentType == "vod" } to list.first { it.contentType == "series" } }
        assertEquals(303, episode.seriesId)
        assertEquals("1", episode.seasonNum)
        assertEquals("1", episode.episodeNum)
        val movieFile = File(downloads.getDownloadedFilePath(movie.id)!!)
        // Fetches the served bytes again and compares them byte for byte with the saved file.
        val served = URL(movie.streamUrl).readBytes()
        assertArrayEquals(served, movieFile.readBytes())

        // Plays offline: the player opens the local file.
        click("The Last Harbor (2021)")
        val player = launchedPlayer(main)
        assertEquals(movieFile.absolutePath, player.streamUrl)
        // Because the player type was set to vlc, the engine is VlcPlayerEngine, and it plays from
        // the local path.
        assertTrue(player.engine is VlcPlayerEngine)
        assertTrue(awaitThat { player.engine.isPlaying.value })
        // Takes the player through pause, stop and destroy so its engine is released before the
        // next player is built.
        players.last().pause().stop().destroy()

        // The series opens to its episodes; the episode plays from its file.
        click("Northern Lights Station")
        assertTrue(await("Season 1 - Episode 1"))
        described("Play").run()
        assertEquals(downloads.getDownloadedFilePath(episode.id), launchedPlayer(main).streamUrl)
        players.last().pause().stop().destroy()

        // Delete: the movie and its file go; a gone episode file is reported, then the episode is deleted too.
        buttonInCardOf("The Last Harbor (2021)").run()
        assertEquals("Download deleted", toast())
        assertFalse(movieFile.exists())
        assertFalse("Movies (1)" in texts())
        // The episode's file is removed outside the app, so Play reports it missing instead of
        // launching a player, and Delete still removes the entry.
        File(downloads.getDownloadedFilePath(episode.id)!!).delete()
        described("Play").run()
        assertEquals("File not found locally", toast())
        described("Delete").run()
        assertEquals("Episode deleted", toast())
        assertTrue(downloads.getDownloads().isEmpty())
        assertTrue(await("No downloads yet"))
    }

    @Test
    fun aDownloadUnderWayShowsItsProgressClearOfTheTitle() {
        // A download at 45% is written straight into the cached JSON under local_downloads, so the
        // library shows it with no transfer running.
        prefs.cacheData("local_downloads", Gson().toJson(listOf(DownloadItem(
            99, "Silent Orbit", "", "vod", fileName = "orbit.mp4", streamUrl = "", status = "downloading", progress = 45))))
        start().go("library")
        assertTrue(await("Downloading: 45%"))
        // The progress text and the title must have bounds that do not overlap.
        assertFalse(nodeShowing("Downloading: 45%").boundsInRoot.overlaps(nodeShowing("Silent Orbit").boundsInRoot))
    }

    @Test
    fun anEpisodeDownloadWithoutProGoesToTheUpgrade() {
        // With no Pro grant, the action calls onUpgrade once, queues nothing and starts no
        // download service.
        start()
        var upgrades = 0
        episodeDownload { upgrades++ }()
        assertEquals(1, upgrades)
        assertTrue(downloads.getDownloads().isEmpty())
        StartedServices.follow()
        assertNull(StartedServices.get(DownloadService::class.java))
    }
}

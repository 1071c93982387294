/*
 * Plays Xtream streams served by AppTest's servers through PlayerActivity, launched as
 * MainActivity's start() call requests. The intent it recorded is taken from the shadow activity
 * and built into a real PlayerActivity. Tests cover the ExoPlayer and VLC engines chosen by the
 * stored player type, the resume and history preferences written on leaving, episode chaining and
 * the live channel list. Playback runs in real time and is awaited by polling the engine's state
 * flows, so the stream must truly progress.
 */
package com.oblelix.tv.player

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.mediarouter.app.MediaRouteButton
import com.oblelix.tv.AppTest
import com.oblelix.tv.device.Screen
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.service.pumping
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player started with its start() intent on the Xtream stand-in's streams, on both engines. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class PlayerTest : AppTest() {
    /**
     * Read through the provider on each use; assertSame below checks it is the same object Hilt
     * injects into the player.
     */
    private val repository get() = app.repositoryProvider.get()

    @Before
    fun activeProfile() = demoProfile()

    /** What start(...) asked for, run as the system would: the started intent, for PlayerActivity. */
    private fun launched(from: Activity): PlayerActivity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        // Fails fast if start() launched something other than PlayerActivity.
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        // Each built player is kept in players, so the test can drive its pause, stop and destroy
        // later.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().also { players += it }.get()
    }

    /** The remote's BACK, as the device sends it to the window in front. */
    private fun back() {
        // The last window is the frontmost, so BACK reaches an open overlay before the player
        // itself.
        val window = Screen.windows().last()
        val now = SystemClock.uptimeMillis()
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        // Both the down and the up event are sent, as a real key press delivers them.
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        Screen.idle()
    }

    private fun awaitThat(ms: Long = 5000, condition: () -> Boolean): Boolean {
        var left = ms
        // Checks, then lets 50 ms pass. For 5000 ms that gives 100 checks plus a final one after
        // the time runs out.
        while (left > 0) { if (condition()) return true; pass(50); left -= 50 }
        return condition()
    }

    @Test
    fun aMovieOpensOnExoPlayerResumesAndSavesWhereItWasLeft() {
        val main = start()
        prefs.setPlayerType("exo")
        val url = repository.getMovieStreamUrl(203, "mp4")
        // Movie URLs follow host/movie/user/password/id.extension, here with the demo profile's
        // credentials.
        assertEquals("${servers.xtreamUrl}/movie/demo/demo/203.mp4", url)
        PlayerActivity.start(main, streamUrl = url, title = "The Last Harbor", isLive = false, contentId = 203, contentType = "vod", 0f)
        val player = launched(main)
        // Injected through Hilt's managers from ThakiApp's singletons.
        assertSame(repository, player.repository)
        // The preferences, like the repository, are the very objects the application holds.
        assertSame(prefs, player.prefs)
        assertTrue(player.defaultViewModelProviderFactory is HiltViewModelFactory)
        assertTrue(player.engine is ExoPlayerEngine)
        assertEquals(url, player.streamUrl)
        assertTrue(await("The Last Harbor"))
        // mediarouter's own cast button stands in the controls (no cast device here to find).
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        assertTrue(views(player.window.decorView).any { it is MediaRouteButton })
        // The stand-in serves two minutes of MPEG-TS: ExoPlayer plays it (no decoder renders it here) and its time advances.
        assertTrue(awaitThat(10_000) { player.engine.isPlaying.value && player.engine.currentPosition.value >= 2_000L })
        // The two-minute stream reports its length within one second.
        assertTrue(player.engine.duration.value in 119_000L..120_000L)
        assertEquals(null, player.engine.error.value)
        // Opening the movie puts it first in the vod history.
        assertEquals(listOf(203), prefs.getHistory("vod").take(1))

        repeat(3) { click("+10s") }
        // Three 10-second jumps from at least 2 seconds reach at least 32 seconds.
        assertTrue(awaitThat { player.engine.currentPosition.value >= 32_000L })
        pass(600)
        back()
        assertTrue(player.isFinishing)
        // Leaving is completed with pause and stop before the saved values are read.
        players.last().pause().stop()
        val left = prefs.getResumePositions("vod").getValue("203")
        // Positions are stored in seconds, so at least 32 after the jumps.
        assertTrue(left >= 32f)
        assertTrue("203" in prefs.getDurations("vod"))
        assertTrue((prefs.getLastWatchedTimestamps("vod")["203"] ?: 0L) > 0L)
        players.last().destroy()

        // Resumed where it was left.
        PlayerActivity.start(main, streamUrl = url, title = "The Last Harbor", isLive = false, contentId = 203, contentType = "vod",
            resumePositionSeconds = left)
        val again = launched(main)
        // The resume value is in seconds and the engine's position in milliseconds, hence the
        // factor of 1000.
        assertTrue(awaitThat { again.engine.currentPosition.value >= (left * 1000).toLong() })
    }

    @Test
    fun aSeriesEpisodeGoesOnToTheNextEpisodeAndKeepsTheSeriesProgress() {
        val main = start()
        val first = repository.getSeriesEpisodeStreamUrl(3211, "mkv")
        PlayerActivity.start(main, first, "Northern Lights Station - Episode 1", isLive = false, contentId = 3211,
            contentType = "series", resumePositionSeconds = 0f, seriesId = 303)
        val player = launched(main)
        // The episode list arrives after launch from series 303's info, so it is awaited.
        assertTrue(awaitThat { player.seriesEpisodes.size == 4 })
        assertEquals(listOf(3211, 3212, 3221, 3222), player.seriesEpisodes.map { it.id })
        assertEquals(0, player.currentEpisodeIndex)
        // History records the series id, not the episode's.
        assertEquals(listOf(303), prefs.getHistory("series").take(1))

        click("+10s")
        assertTrue(awaitThat { player.engine.currentPosition.value >= 10_000L })
        pass(600)
        click("Next episode")
        assertEquals(3212, player.contentId)
        assertEquals(1, player.currentEpisodeIndex)
        assertEquals("${servers.xtreamUrl}/series/demo/demo/3212.mkv", player.streamUrl)
        assertTrue(await("Northern Lights Station - S01E02 - The Signal"))
        // Leaving episode 1 saved it under its id and under the series, and the series points at it.
        val left = prefs.getResumePositions("series").getValue("3211")
        assertTrue(left >= 10f)
        // The series entry, "series_303", holds the same position as the episode that was left.
        assertEquals(left, prefs.getResumePositions("series")["series_303"])
        // Series progress maps 303 to the episode that was left, 3211, not the one now playing.
        assertEquals(3211, prefs.getSeriesProgress()["303"])
    }

    @Test
    fun aLiveChannelPlaysItsHlsPlaylistOnExoPlayer() {
        val main = start()
        val url = repository.getLiveStreamUrl(102)
        assertTrue(url.endsWith("/live/demo/demo/102.m3u8"))
        PlayerActivity.start(main, streamUrl = url, title = "Gulf Today HD", isLive = true, contentId = 102, contentType = "live", 0f)
        val player = launched(main)
        assertTrue(player.engine is ExoPlayerEngine)
        assertTrue(awaitThat(10_000) { player.engine.isPlaying.value })
        val from = player.engine.currentPosition.value
        // The window slides with the clock, so the position moves on without always growing.
        assertTrue(awaitThat { player.engine.currentPosition.value != from })
        assertTrue(player.engine.isPlaying.value)
        assertEquals(null, player.engine.error.value)
    }

    @Test
    fun theVlcChoicePlaysALiveChannelAndTheChannelListSwitchesChannels() {
        val main = start()
        prefs.setPlayerType("vlc")
        // Loads the channels and categories that the channel list shows.
        assertTrue(pumping { repository.refreshFromCloud(force = true) })
        val url = repository.getLiveStreamUrl(101)
        PlayerActivity.start(main, streamUrl = url, title = "News 24", isLive = true, contentId = 101, contentType = "live", 0f)
        val player = launched(main)
        assertTrue(player.engine is VlcPlayerEngine)
        assertTrue(awaitThat { player.engine.isPlaying.value })
        assertTrue(awaitThat { player.engine.currentPosition.value > 0L })
        assertTrue("LIVE" in texts())

        click("Channels")
        assertTrue(player.showChannelListOverlay)
        back()
        // BACK closes the overlay first and leaves the player open.
        assertTrue(!player.showChannelListOverlay && !player.isFinishing)
        click("Channels")
        assertTrue(await("رياضة | Sports"))
        assertTrue(await("2. Gulf Today HD"))
        click("2. Gulf Today HD")
        assertEquals(102, player.contentId)
        assertEquals("${servers.xtreamUrl}/live/demo/demo/102.m3u8", player.streamUrl)
        assertTrue(!player.showChannelListOverlay)
        // Live history is newest first: 102, just switched to, then 101.
        assertEquals(listOf(102, 101), prefs.getHistory("live").take(2))
        assertTrue(awaitThat { player.engine.isPlaying.value })
    }
}

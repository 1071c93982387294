/*
 * Drives the TV home-screen and push code on a Robolectric Android TV. It covers notifications
 * delivered through Push, Watch Next rows in the TvProvider content provider, the continuation
 * cluster published through AppEngagePublishClient, and the WorkManager jobs that rebuild them.
 * Each test installs a fresh WorkManagerImpl as the delegate, so work runs for this test's
 * application. tearDown removes it along with the cluster, which is held statically. Most
 * assertions trace the movie fixture's 1800-second position.
 */
package com.oblelix.tv.platform

import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.video.datamodel.MovieEntity
import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.PlayLink
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.device.Push
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.device.TvProvider
import com.oblelix.tv.service.pumping
import com.oblelix.tv.ui.tv.removeWatchNextFromList
import com.oblelix.tv.util.WatchNextManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push notifications, the TV home screen (channel, Watch Next, Google TV's continuation row) and the home-sync worker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class PlatformTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManagerImpl

    /** A movie half an hour into its hour and a half, with its poster on the Xtream stand-in. */
    private val movie by lazy {
        // Picks a movie with an icon, so the row's poster and the Engage poster image have an
        // image URL to carry.
        val seed = AppTest.servers.catalogue.xtream.movies.first { it.icon.isNotEmpty() }
        ContinueWatchingItem(
            id = seed.id, title = seed.name, imageUrl = AppTest.servers.xtream.imageUrl(seed.icon),
            resumePositionSec = 1800f, totalDurationSec = 5400f, lastWatchedTimestamp = System.currentTimeMillis(),
            contentType = "vod", rawItem = Unit, containerExtension = "mkv"
        )
    }

    @Before
    fun setUp() {
        // An Android TV with its home screen's provider, and a WorkManager of this test's application put
        // in place as work-testing's helper does (work-testing is not served): the app's own is made once,
        // on first use, for the application of that time.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // Registers the home screen's provider, so queries on TvContractCompat URIs reach it.
        TvProvider.register()
        workManager = WorkManagerImpl(app, Configuration.Builder().build())
        // From here on, WorkManager.getInstance returns this instance.
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        workManager.close()
        // The cluster is static, so it is deleted here or the next test would see this one's.
        AppEngagePublishClient(app).deleteContinuationCluster()
        // Runs whatever the deletion and closing posted to the main looper before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads every Watch Next row as a column-to-string map, so positions come back as text such as
     * "1800000".
     */
    private fun watchNextRows(): List<Map<String, String?>> =
        app.contentResolver.query(TvContractCompat.WatchNextPrograms.CONTENT_URI, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) } else null }.toList()
        }

    @Test
    fun pushMessageBecomesNotificationOpeningMainActivity() {
        assertTrue(Push.deliver("Match tonight", "Kick-off at 21:00"))
        val notification = Push.notifications().single()
        assertEquals("Match tonight", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Kick-off at 21:00", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("thaki_notification_channel", notification.channelId)
        // Auto-cancel dismisses the notification when it is tapped.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // Puts the second delivery at a later clock time than the first.
        Thread.sleep(5)
        assertTrue(Push.deliver("Second half", "2 - 1"))
        // Each notification opens the app, the second after the first was tapped
        Push.notifications().forEach {
            // Each content intent starts one activity, and these are read off the shadow
            // application in order.
            it.contentIntent.send()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun watchedMovieIsOnWatchNextAndGoogleTvUntilRemoved() {
        pumping { WatchNextManager.updateWatchNext(app, movie) }
        // The deep link carries mode, id, zero series and episode ids, the URI-encoded title and
        // poster, and the extension.
        val link = "thakitv://play?mode=vod&id=${movie.id}&seriesId=0&episodeId=0&title=${Uri.encode(movie.title)}" +
            "&poster=${Uri.encode(movie.imageUrl)}&extension=mkv"
        val row = watchNextRows().single()
        assertEquals(movie.id.toString(), row["internal_provider_id"])
        assertEquals(movie.title, row["title"])
        assertEquals(link, row["intent_uri"])
        // 1800 seconds stored as 1,800,000 milliseconds.
        assertEquals("1800000", row["last_playback_position_millis"])
        assertEquals(PlayLink("vod", movie.id, 0, 0, movie.title, movie.imageUrl, "mkv"), PlayLink.from(Uri.parse(link)))

        // Google TV's continuation row is published from the saved items, as the home-sync worker does.
        pumping { WatchNextManager.syncSavedContinuationToEngage(app) }
        val entity = AppEngagePublishClient.continuationCluster!!.entities.single() as MovieEntity
        assertEquals("vod_${movie.id}", entity.entityId)
        assertEquals(link, entity.playBackUri.toString())
        assertEquals(link, entity.platformSpecificPlaybackUris.single().actionUri.toString())
        assertEquals(1800_000L, entity.lastPlayBackPositionTimeMillis)
        // A single poster image, 96 by 144 pixels.
        assertEquals(96 to 144, entity.posterImages.single().let { it.imageWidthInPixel to it.imageHeightInPixel })

        pumping { removeWatchNextFromList(app, movie) }
        assertTrue(watchNextRows().isEmpty())
        pumping { WatchNextManager.syncSavedContinuationToEngage(app) }
        // With no saved item left, the sync removes the cluster entirely rather than publishing an
        // empty one.
        assertNull(AppEngagePublishClient.continuationCluster)

        // A series of the same id keeps the row when the movie goes
        pumping { WatchNextManager.updateWatchNext(app, movie) }
        pumping { WatchNextManager.updateWatchNext(app, movie.copy(contentType = "series")) }
        pumping { removeWatchNextFromList(app, movie) }
        // Rows are told apart by content type as well as id, so removing the movie leaves the
        // series' row.
        assertEquals("series", Uri.parse(watchNextRows().single()["intent_uri"]).getQueryParameter("mode"))
    }

    /** The end of the unique work of that name (a retry would wait for its back-off: it fails here). */
    private fun finished(name: String): WorkInfo = pumping {
        // Polls every 20 ms for up to 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        var infos: List<WorkInfo>
        do {
            Thread.sleep(20)
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
            // A retried run would wait out its back-off past the deadline, so a retry fails at
            // once and reports the work's infos.
            check(infos.none { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }) { "$name is retried: $infos" }
            check(System.currentTimeMillis() < deadline) { "$name has not finished: $infos" }
        } while (infos.none { it.state.isFinished })
        // Unique work holds one entry, and single() fails if there were more.
        infos.single()
    }

    @Test
    fun engageBroadcastRunsHomeSyncWorker() {
        pumping { WatchNextManager.updateWatchNext(app, movie) }
        // An explicit broadcast to this package, with Engage's action asking for the continuation.
        app.sendBroadcast(Intent("com.google.android.engage.action.PUBLISH_CONTINUATION").setPackage(app.packageName))
        assertEquals(WorkInfo.State.SUCCEEDED, finished("thaki-home-continuation").state)
        assertEquals("vod_${movie.id}", AppEngagePublishClient.continuationCluster!!.entities.single().entityId)
    }

    @Test
    fun startRestoresHomeScreen() {
        pumping { WatchNextManager.updateWatchNext(app, movie) }
        // Registering again leaves an empty provider, as if the launcher had lost its rows, while
        // the app's own saved items remain.
        TvProvider.register() // the launcher's rows are gone, the app's saved items are not
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Starting the activity enqueues "thaki-home-initialize", and waiting for it to succeed
        // ensures the rows below are written.
        assertEquals(WorkInfo.State.SUCCEEDED, finished("thaki-home-initialize").state)
        val channel = app.contentResolver.query(TvContractCompat.Channels.CONTENT_URI, arrayOf("_id", "internal_provider_id", "browsable"), null, null, null)!!
            .use { it.moveToFirst(); Triple(it.getLong(0), it.getString(1), it.getInt(2)) }
        // The app's channel, keyed "thakitv_main_channel", is browsable (1) and so shown on the
        // home screen.
        assertEquals("thakitv_main_channel" to 1, channel.second to channel.third)
        val program = app.contentResolver.query(TvContractCompat.buildPreviewProgramsUriForChannel(channel.first), arrayOf("internal_provider_id", "intent_uri"), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        assertEquals("vod_${movie.id}", program.first)
        // The preview program's intent parses back to a PlayLink for the same movie.
        assertEquals(PlayLink.from(Uri.parse(program.second))!!.id, movie.id)
        // Watch Next is rebuilt from the saved items as well.
        assertEquals(movie.id.toString(), watchNextRows().single()["internal_provider_id"])
        activity.pause().stop().destroy()
    }
}

/*
 * Tests the social and sports screens against servers.backend: feed likes, comments and reports,
 * user search and following, profile editing, hidden match scores, and match reminders scheduled
 * through WorkManager. openSocial signs up a new email account, saves an active local profile,
 * lets a test prepare backend state for the new uid, then launches MainActivity on the chosen tab.
 * Results are checked both on screen and in the backend's records, often by polling with until.
 * The reminder test runs MatchReminderWorker by hand with WorkerParameters built from the spec
 * stored by the real WorkManager, whose process-wide instance is reset before the test and again
 * after each test.
 */
package com.oblelix.tv.ui

import android.content.Intent
import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.pumping
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.service.MatchNotificationManager
import com.oblelix.tv.service.MatchReminderWorker
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class SocialTest : AppTest() {
    private val backend get() = servers.backend

    /** Signs a new account in with an active profile and opens the social screen (open_tab=[tab]). */
    private fun openSocial(tab: String = "social", intent: Intent? = null, setup: (String) -> Unit = {}): String {
        // The bare read of servers runs its getter before the sign-up below; the value itself is
        // unused.
        servers
        // nanoTime makes the address differ on every call, so each test signs up an account of its
        // own.
        val uid = pumping { AuthService().signUpWithEmail("fan${System.nanoTime()}@example.com", "secret123") }!!.uid
        // The profile list is written through a new PreferencesManager before launch, so the app
        // already has an active profile when it starts.
        PreferencesManager(RuntimeEnvironment.getApplication())
            .saveProfiles(listOf(Profile(id = "p1", name = "Home", username = "u", password = "p", host = "h", isActive = true)))
        // setup receives the new uid before the activity starts, so backend state such as the
        // score setting is in place when the screen first loads.
        setup(uid)
        // A given intent, such as one taken from a notification, is used unchanged; otherwise
        // MainActivity is opened with open_tab set to tab.
        start(intent = intent ?: Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("open_tab", tab))
        return uid
    }

    /**
     * Checks first, then waits 50 before each retry; the default 5000 allows 100 checks, and false
     * is returned when none passes.
     */
    private fun until(ms: Long = 5000, check: () -> Boolean): Boolean {
        var left = ms
        while (left > 0) { if (check()) return true; pass(50); left -= 50 }
        return false
    }

    @Test
    fun feedListsPostsAndLikeCommentReportReachTheBackend() {
        val uid = openSocial()
        assertTrue(texts().toString(), await("Who is watching the derby tonight?"))
        // Clicking the count 1 must record this user's like on post 2 and raise that count to 2,
        // after which exactly two texts on screen read 2.
        click("1")
        assertTrue(until { uid in backend.likesOf(2) })
        assertTrue(until { texts().count { it == "2" } == 2 })
        click("Comments")
        assertTrue(await("Write a reply"))
        enter("Write a reply", "Great match")
        click("Send reply")
        assertTrue(await("Great match"))
        // The reply may belong to any of posts 1 to 4, so each is checked for this user's last
        // comment.
        assertTrue((1..4).any { backend.commentsOf(it).lastOrNull() == (uid to "Great match") })
        click("Close")
        // The report count is taken before reporting, so exactly one new report must be recorded.
        val reports = backend.socialReports.size
        click("Report")
        click("Spam")
        click("Send report")
        // The confirmation is accepted either on screen or as a toast.
        assertTrue(await("Report submitted") || toast()?.startsWith("Report submitted") == true)
        assertEquals(reports + 1, backend.socialReports.size)
    }

    @Test
    fun userSearchAndFollow() {
        val uid = openSocial()
        assertTrue(await("Who is watching the derby tonight?"))
        click("Users")
        // A partial name, Khal, must be enough to find the user.
        enter("Search users", "Khal")
        assertTrue(texts().toString(), await("Khalid"))
        click("Khalid")
        assertTrue(await("Football and sci-fi"))
        click("Follow")
        assertTrue(await("Unfollow"))
        // The follow must be stored on the backend against the id u-khalid.
        assertTrue(backend.isFollowing(uid, "u-khalid"))
        click("Close")
    }

    @Test
    fun editingTheProfileSavesNicknameAvatarAndTeam() {
        // A member whose profile exists on the server (no favourite team yet)
        val uid = openSocial { backend.setHideMatchScores(it, false) }
        assertTrue(await("Who is watching the derby tonight?"))
        click("My profile")
        assertTrue(await("Edit profile"))
        click("Edit profile")
        assertTrue(await("نجم"))
        enter("Nickname", "Reem")
        // The avatar is picked by its label; the saved profile is later expected to point to a
        // file ending avatar-3.png.
        click("نجم")
        click("Favourite team: Choose")
        assertTrue(await("الدوري الإنجليزي الممتاز"))
        click("الدوري الإنجليزي الممتاز")
        assertTrue(await("Arsenal"))
        click("Arsenal")
        click("Save Selection")
        assertTrue(texts().toString(), await("Favourite team: Arsenal"))
        click("Save")
        // Polls until the backend holds the new nickname before the remaining fields are read.
        assertTrue(until { backend.profileOf(uid)?.get(0) == "Reem" })
        assertTrue(await("Preferences updated successfully") || toast()?.startsWith("Preferences updated") == true)
        // profileOf is read by position: index 0 the nickname, 1 the avatar address, 2 the value
        // 42 and 3 the team name.
        val p = backend.profileOf(uid)!!
        assertEquals("Reem", p[0])
        assertTrue(p[1].toString().endsWith("avatar-3.png"))
        assertEquals(42, p[2])
        assertEquals("Arsenal", p[3])
    }

    @Test
    fun matchesHideAndRevealScores() {
        // With scores hidden for this user, each of the three matches shows a SHOW button and no
        // score separator " : " appears.
        openSocial("sports") { backend.setHideMatchScores(it, true) }
        assertTrue(texts().toString(), await("SHOW"))
        assertEquals(3, texts().count { it == "SHOW" })
        assertFalse(" : " in texts())
        // Revealing one match must leave two SHOW buttons and put a score on screen.
        click("SHOW")
        assertTrue(until { texts().count { it == "SHOW" } == 2 })
        assertTrue(" : " in texts())
        click("All leagues")
    }

    /**
     * WorkManager is a process singleton, initialised by the first ThakiApp of the test JVM; each Robolectric
     * test has a new application, so this test binds it to its own and leaves it unset for the next one.
     */
    private fun resetWorkManager() {
        // Sets both static instance fields of WorkManagerImpl to null through reflection, so the
        // next initialize or getInstance starts from nothing.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun releaseWorkManager() {
        (WorkManager.getInstance(RuntimeEnvironment.getApplication())).cancelAllWork()
        // Work is cancelled before the instance is unbound, so nothing queued by this test reaches
        // the next one.
        resetWorkManager()
    }

    @Test
    fun aFavouriteMatchGetsAReminderThatFiresAsANotificationOpeningSports() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.initialize throws when an instance already exists, so the singleton is
        // cleared first.
        resetWorkManager()
        WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        // Stores en under thaki_lang and commits synchronously, so the notification texts checked
        // below are in English.
        app.getSharedPreferences("thaki_app_prefs", 0).edit().putString("thaki_lang", "en").commit()
        // Kick-off is 40 minutes ahead, so a reminder 15 minutes before it is due in 25 minutes;
        // the delay check allows down to 24 for time spent scheduling.
        val kickoff = LocalDateTime.now().plusMinutes(40).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val favourite = SportMatchItem(id = 7, matchId = 900777, leagueName = "Premier League", homeTeamName = "Liverpool",
            awayTeamName = "Arsenal", kickoffTime = kickoff, channelName = "Sport Max 2", isFavoriteMatch = true)
        // Of the two matches, only the one marked favourite may get a reminder.
        MatchNotificationManager.INSTANCE.autoScheduleFavoriteMatches(app, listOf(favourite, favourite.copy(id = 8, matchId = 900778, isFavoriteMatch = false)))

        // Scheduled on the real WorkManager 25 minutes ahead (15 before kick-off); the other match gets nothing
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        // Scheduling may complete later, so the unique work name is polled until it appears.
        assertTrue(until { wm.getWorkInfosForUniqueWork("match_reminder_900777").get().isNotEmpty() })
        val info = wm.getWorkInfosForUniqueWork("match_reminder_900777").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertTrue("match_reminder" in info.tags)
        assertTrue(info.initialDelayMillis in 24 * 60_000L..25 * 60_000L)
        assertTrue(wm.getWorkInfosForUniqueWork("match_reminder_900778").get().isEmpty())

        // The worker (run directly: work-testing is not served) posts the notification that opens sports
        val input = pumping { wm.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.input }
        // Parameters are built by hand from the spec's id, input and tags; the progress and
        // foreground updaters throw if the worker ever calls them.
        val params = WorkerParameters(info.id, input, info.tags, WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
            Dispatchers.Default, wm.workTaskExecutor, wm.configuration.workerFactory,
            object : ProgressUpdater { override fun updateProgress(context: Context, id: UUID, data: Data) = TODO() },
            object : ForegroundUpdater { override fun setForegroundAsync(context: Context, id: UUID, foregroundInfo: ForegroundInfo) = TODO() })
        // Runs doWork on this thread and expects success.
        assertTrue(runBlocking { MatchReminderWorker(app, params).doWork() } is ListenableWorker.Result.Success)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(MatchReminderWorker.CHANNEL_ID) != null)
        // The notification is looked up under the match id, 900777.
        val notification = manager.getNotification(900777)
        assertEquals("⚽ Match kicks off in 15 minutes!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Liverpool vs Arsenal (Premier League)", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Robolectric's shadow of the PendingIntent returns the intent it wraps, which must ask
        // for the sports tab.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("sports", opened.getStringExtra("open_tab"))

        // Cancelling removes the pending reminder
        MatchNotificationManager.INSTANCE.cancelMatchReminder(app, 900777)
        // Cancelling by match id must turn the unique work to CANCELLED.
        assertTrue(until { wm.getWorkInfosForUniqueWork("match_reminder_900777").get().single().state == WorkInfo.State.CANCELLED })

        // The notification's intent opens MainActivity on today's matches
        openSocial(intent = opened)
        assertTrue(texts().toString(), await("All leagues"))
    }
}

package com.oblelix.tv.ui

import android.content.Intent
import com.oblelix.tv.AppTest
import com.oblelix.tv.MainActivity
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.device.TvDevice
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.pumping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    private fun openSocial(tab: String = "social", setup: (String) -> Unit = {}): String {
        servers
        val uid = pumping { AuthService().signUpWithEmail("fan${System.nanoTime()}@example.com", "secret123") }!!.uid
        com.oblelix.tv.data.local.PreferencesManager(RuntimeEnvironment.getApplication())
            .saveProfiles(listOf(Profile(id = "p1", name = "Home", username = "u", password = "p", host = "h", isActive = true)))
        setup(uid)
        start(intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("open_tab", tab))
        return uid
    }

    @Test
    fun feedListsPostsAndLikeCommentReportReachTheBackend() {
        val uid = openSocial()
        assertTrue(texts().toString(), await("Who is watching the derby tonight?"))
        click("♡ 1 Like")
        assertTrue(await("♥ 2 Like"))
        assertTrue(uid in backend.likesOf(2))
        click("Comments")
        // The last card on screen is Mona's review (post 3)
        assertTrue(await("Write a reply"))
        enter("Write a reply", "Great match")
        click("Send reply")
        assertTrue(await("Great match"))
        assertEquals(uid to "Great match", backend.commentsOf(3).last())
        click("Close")
        val reports = backend.socialReports.size
        click("Report")
        click("Spam")
        click("Send report")
        assertTrue(await("Report submitted") || toast()?.startsWith("Report submitted") == true)
        assertEquals(reports + 1, backend.socialReports.size)
    }

    @Test
    fun userSearchAndFollow() {
        val uid = openSocial()
        assertTrue(await("Who is watching the derby tonight?"))
        click("Users")
        enter("Search users", "Khal")
        assertTrue(texts().toString(), await("Khalid · "))
        click("Khalid · ")
        assertTrue(await("Follow"))
        click("Follow")
        assertTrue(await("Unfollow"))
        assertTrue(backend.isFollowing(uid, "u-khalid"))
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
        click("نجم")
        click("Favourite team: Choose")
        assertTrue(await("الدوري الإنجليزي الممتاز"))
        click("الدوري الإنجليزي الممتاز")
        assertTrue(await("Arsenal"))
        click("Arsenal")
        click("Save Selection")
        assertTrue(texts().toString(), await("Favourite team: Arsenal"))
        click("Save")
        assertTrue(await("Reem"))
        val p = backend.profileOf(uid)!!
        assertEquals("Reem", p[0])
        assertTrue(p[1].toString().endsWith("avatar-3.png"))
        assertEquals(42, p[2])
        assertEquals("Arsenal", p[3])
    }

    @Test
    fun matchesHideAndRevealScores() {
        openSocial("sports") { backend.setHideMatchScores(it, true) }
        assertTrue(texts().toString(), await("? - ?"))
        assertFalse(texts().any { "2 - 1" in it })
        click("Show score (")
        assertTrue(await(" - "))
        assertTrue(texts().toString(), texts().any { "2 - 1" in it || "1 - 1" in it })
        click("All leagues")
    }
}

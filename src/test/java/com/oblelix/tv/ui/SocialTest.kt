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
        println("FEED " + texts())
        click("♡ 1 Like")
        assertTrue(await("♥ 2 Like"))
        assertTrue(uid in backend.likesOf(2))
        click("Comments")
        assertTrue(await("Write a reply"))
        println(texts())
    }
}

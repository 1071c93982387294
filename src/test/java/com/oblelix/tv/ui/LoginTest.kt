/*
 * Drives the login screen through email sign-up and sign-in, sign-out, guest sign-in and phone
 * pairing by QR code, using the AppTest helpers on a TV-configured Robolectric device. The pairing
 * tests either approve the shown code through servers.pairing or leave it unanswered until the
 * screen reports that it has expired.
 */
package com.oblelix.tv.ui

import com.oblelix.tv.AppTest
import com.oblelix.tv.device.TvDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class LoginTest : AppTest() {
    /**
     * Email and password are typed before a sign-up switches to the account-creation form, so the
     * tests rely on the typed values surviving that switch.
     */
    private fun emailLogin(email: String, password: String, signUp: Boolean) {
        enter("Email", email)
        enter("Password", password)
        if (signUp) click("No account? Create one")
        click(if (signUp) "Sign up" else "Log in")
    }

    @Test
    fun signUpThenSignInReachesProfilesAndSignOutReturns() {
        start()
        emailLogin("reem@example.com", "secret123", signUp = true)
        assertTrue(await("Profiles"))
        click("reem@example.com")
        click("Sign out")
        assertTrue(await("Sign in"))

        // A wrong password must leave the sign-in screen in place with a generic failure toast
        // before the correct password is tried and succeeds.
        emailLogin("reem@example.com", "wrong-pass", signUp = false)
        assertEquals("Action failed. Please check your inputs", toast())
        assertTrue("Sign in" in texts())
        emailLogin("reem@example.com", "secret123", signUp = false)
        assertTrue(await("Profiles"))
    }

    @Test
    fun guestLogin() {
        start()
        click("Continue as guest")
        assertTrue(await("Guest account"))
    }

    @Test
    fun pairingApprovedByThePhoneSignsIn() {
        start()
        click("Link with phone (QR)")
        assertTrue(await("Scan with the ThakiTV app"))
        // Approves the most recently shown code for a phone named phone-7, expecting HTTP status
        // 200; the TV must then show that name, given a longer wait of 4000.
        assertEquals(200, servers.pairing.approve(servers.pairing.shownCodes().last(), "phone-7"))
        assertTrue(await("phone-7", 4000))
    }

    @Test
    fun anUnansweredPairingCodeExpires() {
        start()
        click("Link with phone (QR)")
        assertTrue(await("Scan with the ThakiTV app"))
        // Nothing approves this code, so the test waits up to 9000 for it to lapse and then
        // expects an offer of a new code.
        assertTrue(await("This code has expired", 9000))
        assertTrue("New code" in texts())
    }
}

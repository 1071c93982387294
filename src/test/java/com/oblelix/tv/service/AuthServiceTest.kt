/*
 * Exercises AuthService's email, anonymous and custom-token sign-ins through one shared instance.
 * Each suspending call is wrapped in pumping so that main-looper work finishes while the test
 * thread waits. Tests leave state behind that tearDown undoes: it signs out, removes the
 * pairing-secret system property and drains the main looper, so every test starts signed out with
 * no secret set.
 */
package com.oblelix.tv.service

import android.os.Looper
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthServiceTest {
    private val auth = AuthService()

    @After
    fun tearDown() {
        pumping { auth.signOut() }
        System.clearProperty("thaki.pairing.secret")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emailAccountsSignUpOnceAndNeedTheirPassword() {
        // The nanoTime suffix gives each run an address never registered before, because a second
        // sign-up with an existing address returns null, as the next assertion shows.
        val email = "viewer${System.nanoTime()}@example.com"
        val created = pumping { auth.signUpWithEmail(email, "secret1") }!!
        assertEquals(email, auth.currentUser.value?.email)
        assertTrue(created.isSignedIn && !created.isAnonymous)
        assertNull(pumping { auth.signUpWithEmail(email, "another1") })
        pumping { auth.signOut() }
        assertNull(auth.currentUser.value)
        assertNull(pumping { auth.signInWithEmail(email, "wrong-pass") })
        assertNull(pumping { auth.signInWithEmail("nobody${System.nanoTime()}@example.com", "secret1") })
        assertNull(auth.uid)
        // Getting the same uid back proves that sign-in finds the account created above rather
        // than making a new one.
        assertEquals(created.uid, pumping { auth.signInWithEmail(email, "secret1") }?.uid)
        assertEquals(created.uid, auth.uid)
        assertEquals(email, auth.getCurrentUser().value?.email)
    }

    @Test
    fun guestIsAnonymous() {
        val guest = pumping { auth.signInAnonymously() }!!
        assertTrue(guest.isAnonymous)
        assertFalse(guest.isSignedIn)
        assertEquals(guest.uid, auth.uid)
        assertEquals(guest.name, guest.displayName)
    }

    @Test
    fun customTokenNeedsThePairingSignature() {
        // The expiry is in epoch milliseconds, one minute ahead, so in the first cases only the
        // secret decides the outcome; the expired case below uses now minus one millisecond.
        val future = System.currentTimeMillis() + 60_000
        assertNull("no secret set", pumping { auth.signInWithCustomToken(token("phone-uid", future, "s3cret")) })
        System.setProperty("thaki.pairing.secret", "s3cret")
        assertNull(pumping { auth.signInWithCustomToken(token("phone-uid", future, "other")) })
        assertNull(pumping { auth.signInWithCustomToken(token("phone-uid", System.currentTimeMillis() - 1, "s3cret")) })
        assertNull(pumping { auth.signInWithCustomToken("not-a-token") })
        val paired = pumping { auth.signInWithCustomToken(token("phone-uid", future, "s3cret")) }
        assertEquals("phone-uid", paired?.uid)
        assertEquals("phone-uid", auth.uid)
    }

    /**
     * Builds a token as the base64url form of uid without padding, a dot, the expiry, a dot, and
     * the lowercase two-digit hex HMAC-SHA256 of "uid.expiry" keyed with secret; a token signed
     * with any other secret must be refused.
     */
    private fun token(uid: String, expiry: Long, secret: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val signature = mac.doFinal("$uid.$expiry".toByteArray()).joinToString("") { "%02x".format(it) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(uid.toByteArray()) + ".$expiry.$signature"
    }
}

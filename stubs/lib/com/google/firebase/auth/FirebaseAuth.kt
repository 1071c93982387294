// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served): the signed-in user of
// this device and the accounts, kept in memory for the process. Email/password accounts (sign-up of a
// taken email, a wrong password or an unknown email fail), anonymous users, and custom tokens issued by
// the pairing stand-in: base64url(uid) "." expiryMillis "." hex(HMAC-SHA256(secret, uid "." expiryMillis))
// with the secret of system property thaki.pairing.secret (none set: every custom token is refused).
// Calls complete at once; auth state listeners are called on the main thread, also when added.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Every sign-in path runs its block through signIn, which turns any thrown exception into a failed
 * Task and otherwise hands the user to change. change replaces currentUser and posts each listener
 * to the main looper only when the uid differs, so signing in again as the same user notifies
 * nobody. Accounts are keyed by the trimmed, lowercased email and keep a random 16-byte salt with
 * the SHA-256 of salt then password, compared with MessageDigest.isEqual. The accounts map and the
 * listener list each have their own lock, and currentUser is volatile.
 */
class FirebaseAuth private constructor() {
    private class Account(val uid: String, val email: String, val salt: ByteArray, val hash: ByteArray)

    private val accounts = HashMap<String, Account>()
    private val listeners = mutableListOf<AuthStateListener>()
    private val main get() = Handler(Looper.getMainLooper())

    @Volatile
    var currentUser: FirebaseUser? = null
        internal set

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners += listener }
        main.post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners -= listener }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn {
        val key = checkEmail(email)
        if (password.length < 6) throw FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]")
        synchronized(accounts) {
            if (key in accounts) throw FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
            val salt = ByteArray(16).also(random::nextBytes)
            val account = Account(newUid(), email.trim(), salt, hash(salt, password))
            accounts[key] = account
            FirebaseUser(account.uid, account.email, null, false)
        }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn {
        val account = synchronized(accounts) { accounts[checkEmail(email)] }
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
        if (!MessageDigest.isEqual(account.hash, hash(account.salt, password))) {
            throw FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
        }
        FirebaseUser(account.uid, account.email, null, false)
    }

    /** An anonymous user already signed in stays the same user. */
    fun signInAnonymously(): Task<AuthResult> = signIn {
        currentUser?.takeIf { it.isAnonymous } ?: FirebaseUser(newUid(), null, null, true)
    }

    fun signInWithCustomToken(token: String): Task<AuthResult> = signIn {
        val uid = verifyCustomToken(token)
            ?: throw FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect. Please check the documentation.")
        val email = synchronized(accounts) { accounts.values.firstOrNull { it.uid == uid }?.email }
        FirebaseUser(uid, email, null, false)
    }

    fun signOut() = change(null)

    private fun signIn(block: () -> FirebaseUser): Task<AuthResult> = try {
        val user = block()
        change(user)
        Tasks.forResult(object : AuthResult {
            override val user = user
        })
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun change(user: FirebaseUser?) {
        val changed = currentUser?.uid != user?.uid
        currentUser = user
        if (changed) synchronized(listeners) { listeners.toList() }.forEach { main.post { it.onAuthStateChanged(this) } }
    }

    private fun checkEmail(email: String): String {
        val trimmed = email.trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(trimmed)) throw FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        return trimmed.lowercase()
    }

    companion object {
        private val instance = FirebaseAuth()
        private val random = SecureRandom()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        private fun newUid(): String {
            val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
            return String(CharArray(28) { letters[random.nextInt(letters.length)] })
        }

        private fun hash(salt: ByteArray, password: String): ByteArray =
            MessageDigest.getInstance("SHA-256").apply { update(salt) }.digest(password.toByteArray(Charsets.UTF_8))

        /** The uid a custom token signs in, or null when it is malformed, expired or not signed with the pairing secret. */
        internal fun verifyCustomToken(token: String): String? {
            val secret = System.getProperty("thaki.pairing.secret")?.takeIf { it.isNotEmpty() } ?: return null
            val parts = token.split('.')
            if (parts.size != 3) return null
            val uid = runCatching { String(Base64.getUrlDecoder().decode(parts[0]), Charsets.UTF_8) }.getOrNull() ?: return null
            val expiry = parts[1].toLongOrNull() ?: return null
            if (uid.isBlank() || uid.length > 128 || expiry <= System.currentTimeMillis()) return null
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256")) }
            val expected = mac.doFinal("$uid.$expiry".toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
            return uid.takeIf { MessageDigest.isEqual(expected.toByteArray(), parts[2].lowercase().toByteArray()) }
        }
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, val displayName: String?, val isAnonymous: Boolean)

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)

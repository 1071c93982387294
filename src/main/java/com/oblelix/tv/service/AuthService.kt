/*
 * Wraps FirebaseAuth and mirrors its signed-in user into a StateFlow of User. The flow is seeded
 * from the current Firebase user at construction. An auth-state listener keeps it current, and the
 * sign-in and sign-out methods also write it directly. Every sign-in path goes through attempt,
 * which awaits the Firebase Task and turns any failure into null.
 */
package com.oblelix.tv.service

import android.util.Log
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await

/**
 * The cloud account of this device (Firebase Auth): email sign-in and sign-up, guest (anonymous)
 * sign-in, the custom token of a phone pairing, and sign-out. Each sign-in returns the user, or
 * null when it failed.
 */
class AuthService {
    /** The signed-in user; name and displayName are one value. A guest is not signed in to an account. */
    data class User(val uid: String, val email: String?, val displayName: String?, val isAnonymous: Boolean) {
        val name: String? get() = displayName
        val isSignedIn: Boolean get() = !isAnonymous
    }

    /**
     * This is the default FirebaseAuth instance, so every AuthService shares one session.
     */
    private val auth = FirebaseAuth.getInstance()
    private val _currentUser = MutableStateFlow(auth.currentUser?.let(::toUser))

    /**
     * JvmName gives the property getter its own JVM name, so it does not clash with getCurrentUser
     * below, which returns the same flow.
     */
    @get:JvmName("currentUserFlow")
    val currentUser: StateFlow<User?> = _currentUser

    fun getCurrentUser(): StateFlow<User?> = _currentUser

    /**
     * Read straight from FirebaseAuth rather than from the flow. It is null when nobody is signed
     * in, not even a guest.
     */
    val uid: String? get() = auth.currentUser?.uid

    init {
        // Sign-ins and sign-outs made elsewhere (e.g. by the sync service's session) show here too.
        auth.addAuthStateListener { _currentUser.value = it.currentUser?.let(::toUser) }
    }

    suspend fun signInWithEmail(email: String, password: String): User? =
        attempt { auth.signInWithEmailAndPassword(email, password) }

    suspend fun signUpWithEmail(email: String, password: String): User? =
        attempt { auth.createUserWithEmailAndPassword(email, password) }

    suspend fun signInAnonymously(): User? = attempt { auth.signInAnonymously() }

    /** Signs in the account a paired phone approved (TvPairingDialog's onComplete token). */
    suspend fun signInWithCustomToken(token: String): User? = attempt { auth.signInWithCustomToken(token) }

    /**
     * Clears the flow at once rather than waiting for the listener to report the sign-out.
     */
    suspend fun signOut() {
        auth.signOut()
        _currentUser.value = null
    }

    /**
     * CancellationException is rethrown first so that a cancelled caller stays cancelled. Every
     * other exception is logged and yields null.
     */
    private suspend fun attempt(call: () -> Task<AuthResult>): User? = try {
        // A finished task with no user also yields null, and that null is written into the flow.
        call().await().user?.let(::toUser).also { _currentUser.value = it }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("AuthService", "Sign-in failed: ${e.message}")
        null
    }

    private fun toUser(user: FirebaseUser) = User(user.uid, user.email, user.displayName, user.isAnonymous)
}

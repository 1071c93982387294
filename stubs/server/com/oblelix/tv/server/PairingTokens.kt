// Stand-in for the Firebase custom tokens the pairing site mints with its service account:
// base64url(uid) "." expiryMillis "." hex(HMAC-SHA256(secret, uid "." expiryMillis)) under the secret in
// system property thaki.pairing.secret (set by StandInServers.start()); only the Firebase Auth
// stand-in, which holds the same secret, accepts it.
package com.oblelix.tv.server

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object PairingTokens {
    const val SECRET_PROPERTY = "thaki.pairing.secret"

    /** The signing secret; generated and set as the system property when absent. */
    @JvmStatic
    @Synchronized
    fun secret(): String = System.getProperty(SECRET_PROPERTY) ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
        .joinToString("") { "%02x".format(it) }.also { System.setProperty(SECRET_PROPERTY, it) }

    /** A token for [uid] that expires [ttlSeconds] from now. */
    @JvmStatic
    fun issue(uid: String, ttlSeconds: Long = 3600): String {
        // Unlike a real Firebase custom token, which is an RS256-signed JWT, this returns a
        // dot-joined string signed with HMAC-SHA256 under a shared secret.
        val expiry = System.currentTimeMillis() + ttlSeconds * 1000
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret().toByteArray(Charsets.UTF_8), "HmacSHA256")) }
        val signature = mac.doFinal("$uid.$expiry".toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(uid.toByteArray(Charsets.UTF_8)) + ".$expiry.$signature"
    }
}

// Stand-in for the Firebase custom tokens the pairing site mints with its service account: a JWT
// signed with HMAC-SHA256 under the secret in system property thaki.pairing.secret (set by
// StandInServers.start()), so only the Firebase Auth stand-in, through verifyCustomToken, can accept it.
package com.oblelix.tv.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object PairingTokens {
    const val SECRET_PROPERTY = "thaki.pairing.secret"
    private const val HEADER = """{"alg":"HS256","typ":"JWT"}"""
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    /** The signing secret; generated and set as the system property when absent. */
    @JvmStatic
    @Synchronized
    fun secret(): String = System.getProperty(SECRET_PROPERTY) ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
        .joinToString("") { "%02x".format(it) }.also { System.setProperty(SECRET_PROPERTY, it) }

    /** A token for [uid] that expires [ttlSeconds] from now. */
    @JvmStatic
    fun issue(uid: String, ttlSeconds: Long = 3600): String {
        val exp = System.currentTimeMillis() / 1000 + ttlSeconds
        val payload = gson.toJson(mapOf("uid" to uid, "exp" to exp))
        val unsigned = b64.encodeToString(HEADER.toByteArray()) + "." + b64.encodeToString(payload.toByteArray())
        return unsigned + "." + b64.encodeToString(sign(unsigned, secret()))
    }

    /** The uid of a token this pairing site issued that is unaltered and not expired; otherwise null. */
    @JvmStatic
    fun verifyCustomToken(token: String): String? {
        val secret = System.getProperty(SECRET_PROPERTY) ?: return null
        val parts = token.split('.')
        if (parts.size != 3) return null
        return try {
            val signature = Base64.getUrlDecoder().decode(parts[2])
            if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1], secret))) return null
            if (String(Base64.getUrlDecoder().decode(parts[0])) != HEADER) return null
            val payload = com.google.gson.JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
            val uid = payload.str("uid")?.takeIf { it.isNotEmpty() } ?: return null
            val exp = payload.get("exp")?.asLong ?: return null
            if (exp <= System.currentTimeMillis() / 1000) null else uid
        } catch (e: Exception) {
            null
        }
    }

    private fun sign(text: String, secret: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }.doFinal(text.toByteArray())
}

/** The uid a pairing custom token stands for, or null when it is forged, altered or expired. */
fun verifyCustomToken(token: String): String? = PairingTokens.verifyCustomToken(token)

/*
 * Runs a device-pairing exchange with a remote HTTP service. start asks the service for a code and
 * verifier, checks their shape and the expiry, and wraps them in a Session. claim posts that same
 * code and verifier back to learn whether pairing is pending, approved with a token, or closed,
 * and cancel posts them to abandon it. All three go through post, which sends JSON on the IO
 * dispatcher and pairs the HTTP status with the parsed body.
 */
package com.oblelix.tv.service

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import unnamed.AppHaptics
import unnamed.FavoriteMeta

object AndroidTvPairingService {
    private val site = System.getProperty("thaki.pairing.url", "https://tvpairing.example/TV")
    /**
     * A valid code is "TV-A" plus exactly 72 uppercase hex digits; a verifier is exactly 64
     * lowercase hex digits.
     */
    private val codePattern = Regex("TV-A[0-9A-F]{72}")
    private val verifierPattern = Regex("[0-9a-f]{64}")

    sealed interface Claim {
        data object Pending : Claim
        data object Closed : Claim
        class Approved(val token: String) : Claim
    }

    class Session(val code: String, internal val verifier: String, val expiresInSeconds: Int) {
        val qrUrl: String get() = "$site/tv?code=$code"
    }

    private fun payload(session: Session): JSONObject {
        return JSONObject()
            .put("code", session.code)
            .put("verifier", session.verifier)
    }

    private suspend fun post(action: String, body: JSONObject, timeout: Int = 6000): FavoriteMeta<Int, JSONObject> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val connection = URL("$site/api/v1/pairing/android/$action").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                // A redirect comes back as a non-200 status and so yields an empty body instead of
                // being followed.
                connection.instanceFollowRedirects = false
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                connection.connectTimeout = timeout
                connection.readTimeout = timeout
                connection.doOutput = true
                connection.outputStream.use { stream ->
                    stream.write(body.toString().toByteArray(Charsets.UTF_8))
                }
                val status = connection.responseCode
                // An empty object makes every optString on a failed response return "", so the
                // callers' checks reject it.
                if (status != HttpURLConnection.HTTP_OK) return@withContext FavoriteMeta(status, JSONObject())
                val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                FavoriteMeta(status, JSONObject(text))
            } finally {
                connection.disconnect()
            }
        }

    suspend fun start(): Session? {
        val (status, json) = post("start", JSONObject())
        val code = json.optString("code")
        val verifier = json.optString("verifier")
        val expiresIn = json.optInt("expiresIn")
        // A missing expiresIn reads as 0 and fails the 1..300 range, as does any value above 300.
        if (status != HttpURLConnection.HTTP_OK || !codePattern.matches(code) || !verifierPattern.matches(verifier) || expiresIn !in 1..300) {
            AppHaptics.error("Pairing service unavailable")
            return null
        }
        return Session(code = code, verifier = verifier, expiresInSeconds = expiresIn)
    }

    suspend fun claim(session: Session): Claim? {
        val (status, json) = post("claim", payload(session))
        if (status == HttpURLConnection.HTTP_OK && json.optString("status") == "pending") return Claim.Pending
        if (status == HttpURLConnection.HTTP_OK && json.optString("status") == "approved") {
            val token = json.optString("customToken")
            if (token.isBlank()) {
                AppHaptics.error("Pairing response incomplete")
                return null
            }
            return Claim.Approved(token)
        }
        // Only 409 and 410 mean closed; every other outcome returns null.
        if (status == HttpURLConnection.HTTP_CONFLICT || status == HttpURLConnection.HTTP_GONE) return Claim.Closed
        AppHaptics.error("Pairing service unavailable")
        return null
    }

    suspend fun cancel(session: Session) {
        // Caps the whole call at 4000 ms with 1500 ms socket timeouts and ignores the result.
        kotlinx.coroutines.withTimeoutOrNull(4000) { post("cancel", payload(session), timeout = 1500) }
    }
}

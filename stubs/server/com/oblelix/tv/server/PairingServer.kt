// Stand-in for the TV pairing site (https://tvpairing.example/TV, called by
// service/AndroidTvPairingService.kt): POST {base}/api/v1/pairing/android/start | claim | cancel for
// the TV, and approve for the signed-in phone, which issues the Firebase custom token (PairingTokens).
package com.oblelix.tv.server

import com.google.gson.JsonObject
import java.security.SecureRandom

class PairingServer internal constructor(private val ttlSeconds: Int) {
    init { require(ttlSeconds in 1..300) }

    private class Session(val code: String, val verifier: String, val expiresAt: Long) {
        /** pending → approved (phone) → claimed (TV took the token); or cancelled; pending/approved → expired. */
        var state = "pending"
        var token: String? = null
        fun current() = if (state in setOf("pending", "approved") && System.currentTimeMillis() >= expiresAt) "expired" else state
    }

    private val sessions = LinkedHashMap<String, Session>()
    private val random = SecureRandom()
    private val server = serve(::handle)
    /** The site's base URL, as https://tvpairing.example/TV. */
    val url = server.url() + "/TV"

    fun stop() = server.shutdown()

    /** The codes the TVs now show as QR, newest last: what a phone in front of one would scan. */
    fun shownCodes(): List<String> = synchronized(this) { sessions.values.filter { it.current() == "pending" }.map { it.code } }

    /** What a phone does after scanning the code: approves the session for [uid]. Returns the HTTP status. */
    fun approve(code: String, uid: String): Int = synchronized(this) { approveSession(code, uid).status }

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun handle(call: Call): Reply {
        val s = call.segments
        if (s.size != 6 || s.subList(0, 5) != listOf("TV", "api", "v1", "pairing", "android")) return notFound
        call.requireMethod("POST")
        val body = call.body
        return synchronized(this) {
            when (s[5]) {
                "start" -> start()
                "claim" -> claim(session(body))
                "cancel" -> cancel(session(body))
                "approve" -> approveSession(body.need("code"), body.need("uid"))
                else -> notFound
            }
        }
    }

    private fun start(): Reply {
        val now = System.currentTimeMillis()
        sessions.values.removeIf { now - it.expiresAt > 600_000 }
        val session = Session("TV-A" + hex(36).uppercase(), hex(32), now + ttlSeconds * 1000L)
        sessions[session.code] = session
        // What the phone would read from the QR: the approval a phone sends, ready for curl
        println("(pairing stand-in) new code; a phone approves it with: curl -X POST ${url}/api/v1/pairing/android/approve -d '{\"code\":\"${session.code}\",\"uid\":\"PHONE_UID\"}'")
        return json(mapOf("code" to session.code, "verifier" to session.verifier, "expiresIn" to ttlSeconds))
    }

    /** The TV's session named by {code, verifier}: 400 malformed, 404 unknown, 403 wrong verifier. */
    private fun session(body: JsonObject): Session {
        val code = body.need("code")
        val verifier = body.need("verifier")
        if (!Regex("TV-A[0-9A-F]{72}").matches(code) || !Regex("[0-9a-f]{64}").matches(verifier)) badRequest("Malformed code or verifier")
        val session = sessions[code] ?: throw Refusal(404, "Unknown code")
        if (session.verifier != verifier) throw Refusal(403, "Wrong verifier")
        return session
    }

    private fun closed(state: String) = json(mapOf("status" to state), if (state == "expired") 410 else 409)

    private fun claim(session: Session): Reply = when (val state = session.current()) {
        "pending" -> json(mapOf("status" to "pending", "expiresIn" to ((session.expiresAt - System.currentTimeMillis()) / 1000).coerceAtLeast(1)))
        "approved" -> {
            session.state = "claimed"
            json(mapOf("status" to "approved", "customToken" to session.token))
        }
        else -> closed(state)
    }

    private fun cancel(session: Session): Reply = when (val state = session.current()) {
        "pending", "approved", "cancelled" -> {
            session.state = "cancelled"
            session.token = null
            json(mapOf("status" to "cancelled"))
        }
        else -> closed(state)
    }

    private fun approveSession(code: String, uid: String): Reply {
        val session = sessions[code] ?: return error(404, "Unknown code")
        if (uid.isBlank()) return error(400, "uid is required")
        val state = session.current()
        if (state != "pending") return closed(state)
        session.state = "approved"
        session.token = PairingTokens.issue(uid)
        return json(mapOf("status" to "approved", "uid" to uid))
    }
}

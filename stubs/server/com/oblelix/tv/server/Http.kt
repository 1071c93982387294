// Plumbing shared by the stand-in servers (no outside service of its own): a loopback
// com.sun.net.httpserver.HttpServer per stood-in host, JSON in and out through Gson, and the small
// PNG and media files the stand-ins hand out in place of real artwork and video.
package com.oblelix.tv.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** A refused request: answered with [status] and {"status":"error","message":...}. */
internal class Refusal(val status: Int, message: String) : Exception(message)

internal fun badRequest(message: String): Nothing = throw Refusal(400, message)

internal class Reply(val status: Int, val body: ByteArray, val type: String)

internal fun json(value: Any?, status: Int = 200) =
    Reply(status, gson.toJson(value).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

internal fun error(status: Int, message: String) = json(mapOf("status" to "error", "message" to message), status)

internal val notFound get() = error(404, "Not found")

/** One request: its method, decoded path segments, query parameters and JSON body. */
internal class Call(private val exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    val segments: List<String> = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map(::decode)
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .associate { decode(it.substringBefore('='), plus = true) to decode(it.substringAfter('=', ""), plus = true) }

    /** The body as a JSON object; anything else is a 400. */
    val body: JsonObject by lazy {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        try {
            JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject
        } catch (e: Exception) {
            badRequest("Body must be a JSON object")
        }
    }

    fun requireMethod(expected: String) {
        if (method != expected) throw Refusal(405, "Use $expected")
    }

    private fun decode(s: String, plus: Boolean = false): String =
        URLDecoder.decode(if (plus) s else s.replace("+", "%2B"), Charsets.UTF_8)
}

/** Starts a server on 127.0.0.1 at a free port that answers every request with [handler]. */
internal fun serve(handler: (Call) -> Reply): HttpServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    server.createContext("/") { exchange ->
        val reply = try {
            handler(Call(exchange))
        } catch (e: Refusal) {
            error(e.status, e.message ?: "")
        } catch (e: Exception) {
            error(500, e.toString())
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }
    server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
    server.start()
    return server
}

internal fun HttpServer.url() = "http://127.0.0.1:${address.port}"

internal fun HttpServer.shutdown() {
    stop(0)
    (executor as? ExecutorService)?.shutdownNow()
}

// Reading request fields: absent and JSON null both read as null.
internal fun JsonObject.field(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }
internal fun JsonObject.str(key: String): String? = field(key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.int(key: String): Int? = str(key)?.let { it.toDoubleOrNull()?.toInt() ?: badRequest("$key must be a number") }
internal fun JsonObject.num(key: String): Double? = str(key)?.let { it.toDoubleOrNull() ?: badRequest("$key must be a number") }
internal fun JsonObject.bool(key: String): Boolean? = field(key)?.let { if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) it.asBoolean else badRequest("$key must be true or false") }
internal fun JsonObject.need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: badRequest("$key is required")
internal fun JsonObject.needInt(key: String): Int = int(key) ?: badRequest("$key is required")

/** Normalised title for look-ups: no "(2019)" year marks, no punctuation, lower case. */
internal fun normalizeTitle(s: String) =
    s.replace(Regex("\\(\\d{4}\\)"), " ").lowercase().replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()

/** A small PNG of one colour taken from [key], so each image is its own. */
internal fun png(key: String, width: Int, height: Int): Reply {
    val h = key.hashCode()
    val rgb = byteArrayOf((64 + (h ushr 16 and 0x7f)).toByte(), (64 + (h ushr 8 and 0x7f)).toByte(), (64 + (h and 0x7f)).toByte())
    val raw = ByteArrayOutputStream()
    DeflaterOutputStream(raw).use { z ->
        val row = ByteArray(1 + width * 3)
        for (x in 0 until width) rgb.copyInto(row, 1 + x * 3)
        repeat(height) { z.write(row) }
    }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    fun chunk(type: String, bytes: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(bytes) }
        data.writeInt(bytes.size); data.write(type.toByteArray()); data.write(bytes); data.writeInt(crc.value.toInt())
    }
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    val header = ByteArrayOutputStream().also { b -> DataOutputStream(b).run { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }
    chunk("IHDR", header.toByteArray())
    chunk("IDAT", raw.toByteArray())
    chunk("IEND", ByteArray(0))
    return Reply(200, out.toByteArray(), "image/png")
}

/**
 * An MPEG transport stream of [seconds] of silent MPEG-1 Layer III audio (mono, 48 kHz, 32 kbit/s: 96-byte frames
 * of 24 ms) whose clock starts at [startSeconds]: before each PES packet of ten frames the PAT and the PMT, and the
 * PES's first packet carries the PCR, so a reader finds the program, the timestamps and the duration.
 */
internal fun mpegTs(seconds: Int, startSeconds: Long = 0): Reply {
    val out = ByteArrayOutputStream()
    val counters = IntArray(0x2000)
    // One 188-byte packet of [pid] taking what fits of [data] from [from]; the rest of its room is adaptation-field stuffing.
    fun packet(pid: Int, start: Boolean, data: ByteArray, from: Int, pcr: Long?): Int {
        val take = minOf(data.size - from, if (pcr != null) 176 else 184)
        val field = 184 - take
        out.write(0x47); out.write((if (start) 0x40 else 0) or (pid shr 8)); out.write(pid and 0xFF)
        out.write((if (field > 0) 0x20 else 0) or 0x10 or (counters[pid]++ and 0x0F))
        if (field > 0) out.write(field - 1)
        if (field > 1) {
            out.write(if (pcr != null) 0x10 else 0)
            if (pcr != null) out.write(byteArrayOf((pcr shr 25).toByte(), (pcr shr 17).toByte(), (pcr shr 9).toByte(), (pcr shr 1).toByte(), ((pcr and 1L) shl 7 or 0x7E).toByte(), 0))
            repeat(field - 2 - (if (pcr != null) 6 else 0)) { out.write(0xFF) }
        }
        out.write(data, from, take)
        return from + take
    }
    // A PSI section behind its pointer field, with its CRC-32/MPEG-2.
    fun section(tableId: Int, body: ByteArray): ByteArray {
        val length = body.size + 9
        val head = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte(), 0, 1, 0xC1.toByte(), 0, 0)
        var crc = -1
        for (b in head + body) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return byteArrayOf(0) + head + body + byteArrayOf((crc shr 24).toByte(), (crc shr 16).toByte(), (crc shr 8).toByte(), crc.toByte())
    }
    val pat = section(0x00, byteArrayOf(0, 1, 0xF0.toByte(), 0)) // program 1 at PID 0x1000
    val pmt = section(0x02, byteArrayOf(0xE1.toByte(), 0, 0xF0.toByte(), 0, 0x03, 0xE1.toByte(), 0, 0xF0.toByte(), 0)) // PCR and audio on PID 0x100
    val frame = ByteArray(96).also { byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x14, 0xC0.toByte()).copyInto(it) }
    val frames = seconds * 48000 / 1152
    for (first in 0 until frames step 10) {
        packet(0, true, pat, 0, null)
        packet(0x1000, true, pmt, 0, null)
        val pts = startSeconds * 90000 + first * 2160L
        val payload = ByteArrayOutputStream().apply { repeat(minOf(10, frames - first)) { write(frame) } }.toByteArray()
        val length = payload.size + 8
        val pes = byteArrayOf(0, 0, 1, 0xC0.toByte(), (length shr 8).toByte(), length.toByte(), 0x80.toByte(), 0x80.toByte(), 5,
            (0x21 or (pts shr 29 and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), (pts shr 14 or 1).toByte(), (pts shr 7).toByte(), (pts shl 1 or 1).toByte()) + payload
        var at = packet(0x100, true, pes, 0, pts)
        while (at < pes.size) at = packet(0x100, false, pes, at, null)
    }
    return Reply(200, out.toByteArray(), "video/mp2t")
}

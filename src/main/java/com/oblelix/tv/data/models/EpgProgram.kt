/*
 * Models one programme-guide entry as Gson fills it, keeping its times and text as raw strings.
 * The Long timestamps are parsed again from those strings on every read. progress and isCurrent
 * compare those timestamps with the current time in whole seconds, so their results change between
 * calls. title and description are decoded from Base64 once, on first access, or else returned
 * trimmed.
 */
package com.oblelix.tv.data.models

import android.util.Base64
import com.google.gson.annotations.SerializedName
import java.nio.charset.StandardCharsets

data class EpgProgram(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val rawTitle: String = "",
    @SerializedName("description") val rawDescription: String = "",
    @SerializedName("start") val start: String = "",
    @SerializedName("end") val end: String = "",
    @SerializedName("start_timestamp") val startTimestampRaw: String = "0",
    @SerializedName("end_timestamp") val endTimestampRaw: String = "0"
) {
    // Gson may leave the raw values null despite the declared types
    val startTimestamp: Long 
        get() {
            val raw = (startTimestampRaw as String?) ?: "0"
            // Parsing through Double accepts fractional text, so "120.9" becomes 120; anything
            // unparseable yields 0.
            return raw.toDoubleOrNull()?.toLong() ?: raw.toLongOrNull() ?: 0L
        }
        
    val endTimestamp: Long 
        get() {
            val raw = (endTimestampRaw as String?) ?: "0"
            return raw.toDoubleOrNull()?.toLong() ?: raw.toLongOrNull() ?: 0L
        }
    
    val progress: Float
        get() {
            val now = System.currentTimeMillis() / 1000
            return when {
                now < startTimestamp -> 0f
                now > endTimestamp -> 1f
                else -> {
                    val duration = endTimestamp - startTimestamp
                    // Reached only when start equals end. Otherwise, for example, start 100, end
                    // 200 and now 150 give 0.5.
                    if (duration <= 0) return 0f
                    ((now - startTimestamp).toFloat() / duration)
                }
            }
        }

    val isCurrent: Boolean
        get() {
            val now = System.currentTimeMillis() / 1000
            // Both ends are inclusive, so at a shared boundary second two back-to-back programs
            // both count as current.
            return now in startTimestamp..endTimestamp
        }

    /**
     * Lazy, so each decode runs once per instance.
     */
    val title: String by lazy { decodeBase64IfNeeded(rawTitle) }
    val description: String by lazy { decodeBase64IfNeeded(rawDescription) }

    private fun decodeBase64IfNeeded(raw: String?): String {
        val cleaned = raw?.trim() ?: return ""
        
        // Check if it looks like Base64
        return if (cleaned.isNotEmpty() && cleaned.length % 4 == 0 && cleaned.matches(Regex("^[a-zA-Z0-9+/]*={0,2}$"))) {
            try {
                val decoded = Base64.decode(cleaned, Base64.DEFAULT)
                String(decoded, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                cleaned
            }
        } else {
            cleaned
        }
    }
}

/*
 * Turns a timestamp string into a short relative label in Arabic or English. Anything 30 days or
 * older falls back to its date part, and a trimmed copy of the input is returned when parsing
 * throws.
 */
package com.oblelix.tv.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.formatSocialDate(isArabic: Boolean = true): String {
    if (this.isNullOrBlank() || this == "الآن" || this == "Just now") {
        return if (isArabic) "الآن" else "Just now"
    }

    return try {
        // Drops fractional seconds after the first dot and swaps the ISO "T" for a space so the
        // text fits the pattern below.
        val cleanString = this.split(".").firstOrNull()?.replace("T", " ") ?: this
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val pastDate = inputFormat.parse(cleanString) ?: return this
        val nowDate = Date()
        
        val diffInMillis = nowDate.time - pastDate.time
        // For example, 90 minutes gives diffInHours 1, which prints "1 h ago".
        val diffInMinutes = (diffInMillis / (1000 * 60)).toInt()
        val diffInHours = diffInMinutes / 60
        val diffInDays = diffInHours / 24

        when {
            // Timestamps in the future give a negative difference and also land here.
            diffInMinutes < 1 -> {
                if (isArabic) "الآن" else "Just now"
            }
            diffInMinutes < 60 -> {
                if (isArabic) "منذ $diffInMinutes دقيقة" else "$diffInMinutes min ago"
            }
            diffInHours < 24 -> {
                if (isArabic) "منذ $diffInHours ساعة" else "$diffInHours h ago"
            }
            diffInDays == 1 -> {
                if (isArabic) "أمس" else "Yesterday"
            }
            diffInDays < 30 -> {
                if (isArabic) "منذ $diffInDays يوم" else "$diffInDays d ago"
            }
            else -> {
                cleanString.take(10)
            }
        }
    } catch (e: Exception) {
        this.take(16).replace("T", " ")
    }
}

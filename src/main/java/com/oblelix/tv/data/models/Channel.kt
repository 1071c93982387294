package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("stream_id") val streamIdRaw: String = "0",
    @SerializedName("name") val name: String = "",
    @SerializedName("stream_icon") val streamIcon: String = "",
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("container_extension") val containerExtension: String? = null
) {
    // Gson may leave the non-null fields null, so they are read as nullable here.
    val streamId: Int
        get() {
            val raw = (streamIdRaw as String?) ?: "0"
            // Parsing as Double first turns "42.0" into 42 and "42.9" into 42; anything
            // unparseable gives 0, out-of-range values clamp.
            return raw.toDoubleOrNull()?.toInt()
                ?: raw.toIntOrNull() ?: 0
        }

    /** Channel logo URL, or "" when `stream_icon` is missing, blank or does not start with "http". */
    val imageUrl: String
        get() {
            val u = (streamIcon as String?)?.trim()
            // The returned URL is the trimmed value, with surrounding whitespace removed.
            return if (u != null && u.isNotEmpty() && u.startsWith("http", ignoreCase = true)) u else ""
        }
}

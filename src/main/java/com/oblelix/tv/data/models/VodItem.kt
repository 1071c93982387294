/*
 * Holds one movie row from the server's VOD list and converts the raw id and icon on read. The
 * defaults apply to absent fields, but an explicit JSON null can still reach the properties.
 */
package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

/** A movie of the Xtream catalogue (get_vod_streams); same pattern as Channel. */
data class VodItem(
    @SerializedName("stream_id") val streamIdRaw: String = "0",
    @SerializedName("name") val name: String = "",
    @SerializedName("stream_icon") val streamIcon: String = "",
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("container_extension") val containerExtension: String = "mp4",
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("rating") val rating: String? = null
) {
    /**
     * Parses through Double, so "1e3" gives 1000; null or unparseable text gives 0.
     */
    val streamId: Int
        get() = ((streamIdRaw as String?) ?: "0").let { it.toDoubleOrNull()?.toInt() ?: 0 }

    /**
     * Returns the trimmed icon only when it starts with "http" in any case; anything else gives
     * "".
     */
    val imageUrl: String
        get() = (streamIcon as String?)?.trim()?.takeIf { it.startsWith("http", ignoreCase = true) } ?: ""
}

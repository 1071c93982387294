/*
 * Holds one series row from the server's list. It keeps the raw id and cover text and turns them
 * into an Int and a usable address on read.
 */
package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

/** A series of the Xtream catalogue (get_series); same pattern as Channel. */
data class SeriesItem(
    @SerializedName("series_id") val seriesIdRaw: String = "0",
    @SerializedName("name") val name: String = "",
    @SerializedName("cover") val cover: String = "",
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("rating") val rating: String? = null
) {
    /**
     * Parses through Double, so "12.0" gives 12; null or unparseable text gives 0. The nullable
     * cast covers a JSON null that Gson can write despite the non-null type.
     */
    val seriesId: Int
        get() = ((seriesIdRaw as String?) ?: "0").let { it.toDoubleOrNull()?.toInt() ?: 0 }

    /**
     * Text is trimmed and kept only when it starts with "http" in any case; a blank or other cover
     * gives "".
     */
    val imageUrl: String
        get() = (cover as String?)?.trim()?.takeIf { it.startsWith("http", ignoreCase = true) } ?: ""
}

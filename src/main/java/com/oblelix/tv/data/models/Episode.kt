/*
 * Gson-mapped episode record whose numeric id arrives as a string and is parsed again on each
 * read.
 */
package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

data class Episode(
    @SerializedName("id") val idRaw: String = "0",
    @SerializedName("episode_num") val episodeNum: String = "0",
    @SerializedName("title") val title: String = "",
    @SerializedName("container_extension") val containerExtension: String = "mp4",
    @SerializedName("season") val season: String = "1"
) {
    // Gson may leave idRaw null despite the declared type
    val id: Int 
        get() {
            val raw = (idRaw as String?) ?: "0"
            // Parsing through Double first accepts text like "12.7", which truncates to 12;
            // unparseable text yields 0.
            return raw.toDoubleOrNull()?.toInt() ?: raw.toIntOrNull() ?: 0
        }
}

package com.oblelix.tv.data.remote

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName

/**
 * The raw id stays a JsonElement so numeric and string ids both parse.
 */
data class FavoriteItem(
    @SerializedName("content_id")     val rawContentId: JsonElement? = null,
    @SerializedName("content_title")  val contentTitle: String = "",
    @SerializedName("content_type")   val contentType: String = "vod",
    @SerializedName("content_poster") val contentPoster: String? = null
) {
    /**
     * Recomputed on each access; a missing content_id yields 0.
     */
    val contentId: Int get() = try {
        rawContentId?.asInt ?: 0
    } catch (e: Exception) {
        // Reached when asInt throws; text that is not a whole number, a JSON null, an array or an
        // object falls back to 0.
        (rawContentId as? JsonPrimitive)?.asString?.toIntOrNull() ?: 0
    }

    // Wraps an int id as a JSON primitive
    constructor(
        id: Int,
        contentTitle: String,
        contentType: String,
        contentPoster: String?
    ) : this(
        rawContentId   = JsonPrimitive(id),
        contentTitle   = contentTitle,
        contentType    = contentType,
        contentPoster  = contentPoster
    )
}

/*
 * Body for toggleFavorite. Gson drops contentPoster from the JSON when it is null, since
 * serializing nulls is off by default.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class ToggleFavoriteRequest(
    val uid: String,
    @SerializedName("content_id") val contentId: Int,
    @SerializedName("content_title") val contentTitle: String,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("content_poster") val contentPoster: String?
)

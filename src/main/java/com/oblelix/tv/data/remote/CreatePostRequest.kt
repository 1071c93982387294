/*
 * Gson writes these post fields under snake_case keys; contentId, contentTitle, contentType and
 * rating may be null, while uid, postType and contentText may not.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class CreatePostRequest(
    val uid: String,
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("content_title") val contentTitle: String?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("post_type") val postType: String,
    @SerializedName("content_text") val contentText: String,
    val rating: Float?
)

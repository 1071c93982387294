/*
 * Reports a status with the new postId, which defaults to 0.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class CreatePostResponse(
    val status: String,
    @SerializedName("post_id") val postId: Int = 0,
    val message: String = ""
)

/*
 * Identifies a post by postId, written as post_id, together with a uid.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class DeletePostRequest(
    val uid: String,
    @SerializedName("post_id") val postId: Int
)

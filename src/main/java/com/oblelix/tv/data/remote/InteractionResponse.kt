/*
 * Holds an interaction reply; nullable liked and likesCount may be absent.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class InteractionResponse(
    val status: String,
    val message: String,
    val liked: Boolean?,
    @SerializedName("likes_count") val likesCount: Int?
)

/*
 * Holds a follow reply; Gson maps snake_case keys such as followers_count onto camelCase
 * properties.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class FollowResponse(
    val status: String,
    @SerializedName("follow_status") val followStatus: String,
    @SerializedName("followers_count") val followersCount: Int,
    @SerializedName("following_count") val followingCount: Int
)

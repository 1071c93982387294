/*
 * Describes one profile in search results, with SerializedName mapping snake_case JSON keys such
 * as avatar_url onto camelCase properties.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class SearchedProfileItem(
    val uid: String,
    val nickname: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
    val bio: String?,
    @SerializedName("followers_count") val followersCount: Int,
    @SerializedName("following_count") val followingCount: Int
)

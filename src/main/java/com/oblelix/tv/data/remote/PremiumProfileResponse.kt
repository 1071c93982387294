/*
 * Gson maps a JSON profile payload onto PremiumProfileResponse, turning snake_case keys into
 * camelCase properties through @SerializedName, and parses the nested ProfileStats, FavoriteItem
 * and SocialPostItem values into the same object.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties accept missing or null JSON keys, while the counts and Boolean flags are
 * declared non-null.
 */
data class PremiumProfileResponse(
    val status: String,
    val nickname: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    val bio: String?,
    @SerializedName("fav_team_id") val favTeamId: Int?,
    @SerializedName("fav_team_name") val favTeamName: String?,
    @SerializedName("fav_team_logo") val favTeamLogo: String?,
    @SerializedName("fav_leagues") val favLeagues: List<Int>?,
    @SerializedName("hide_match_scores") val hideMatchScores: Boolean,
    @SerializedName("followers_count") val followersCount: Int,
    @SerializedName("following_count") val followingCount: Int,
    @SerializedName("is_banned_social") val isBannedSocial: Boolean,
    val stats: ProfileStats?,
    @SerializedName("is_following") val isFollowing: Boolean? = false,
    val favorites: List<FavoriteItem>? = emptyList(),
    val posts: List<SocialPostItem>? = emptyList()
)

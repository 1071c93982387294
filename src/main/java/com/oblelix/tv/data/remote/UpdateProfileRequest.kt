/*
 * Carries a profile update to the backend as JSON under the annotated names. Only the avatar
 * address and team logo may be null.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("uid") val supabaseUid: String,
    val nickname: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
    val bio: String,
    @SerializedName("fav_team_id") val favTeamId: Int,
    @SerializedName("fav_team_name") val favTeamName: String,
    @SerializedName("fav_team_logo") val favTeamLogo: String?,
    @SerializedName("fav_leagues") val favLeagues: List<Int>,
    @SerializedName("hide_match_scores") val hideMatchScores: Boolean
)

/*
 * Gson reply for today's matches. It carries favorite and other matches separately, a combined
 * list, and a flag telling the screen to hide scores.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class TodayMatchesResponse(
    val status: String,
    @SerializedName("hide_match_scores") val hideMatchScores: Boolean = false,
    @SerializedName("has_favorites") val hasFavorites: Boolean = false,
    @SerializedName("favorite_matches") val favoriteMatches: List<SportMatchItem> = emptyList(),
    @SerializedName("other_matches") val otherMatches: List<SportMatchItem> = emptyList(),
    val matches: List<SportMatchItem> = emptyList()
)

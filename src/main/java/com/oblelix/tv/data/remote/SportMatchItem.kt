/*
 * Holds one match as parsed from JSON by Gson, mapping each snake_case key to a camelCase property
 * and declaring defaults for most fields. The formattedTime getter builds a display time by trying
 * kickoffFormatted, then kickoffTime, then status, in that order.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class SportMatchItem(
    val id: Int,
    @SerializedName("match_id") val matchId: Int = 0,
    @SerializedName("league_id") val leagueId: Int = 0,
    @SerializedName("league_name") val leagueName: String = "",
    @SerializedName("home_team_name") val homeTeamName: String = "",
    @SerializedName("home_team_logo") val homeTeamLogo: String? = null,
    @SerializedName("away_team_name") val awayTeamName: String = "",
    @SerializedName("away_team_logo") val awayTeamLogo: String? = null,
    @SerializedName("kickoff_time") val kickoffTime: String = "",
    @SerializedName("kickoff_formatted") val kickoffFormatted: String? = null,
    val status: String = "NS",
    @SerializedName("home_score") val homeScore: Int? = null,
    @SerializedName("away_score") val awayScore: Int? = null,
    @SerializedName("channel_name") val channelName: String? = null,
    @SerializedName("is_favorite_match") val isFavoriteMatch: Boolean = false,
    @SerializedName("is_live") val isLive: Boolean = false,
    @SerializedName("round_name") val roundName: String = "",
    val day: String = "",
) {
    // Prefers the server-formatted time, else the first five characters of the time part of kickoffTime
    val formattedTime: String
        get() {
            // A null or empty kickoffFormatted falls through to the raw kickoff time.
            if (!kickoffFormatted.isNullOrEmpty()) return kickoffFormatted
            if (kickoffTime.isNotEmpty()) {
                // Turning T into a space lets both date T time and date space time split alike, so
                // a value ending in T18:30:00 yields 18:30.
                val parts = kickoffTime.replace("T", " ").split(" ")
                // With no space or T, the whole string is the last part, so its first five
                // characters are returned.
                if (parts.isNotEmpty()) return parts.last().take(5)
            }
            // Only reached when both time fields are empty; status defaults to NS.
            return status
        }
}

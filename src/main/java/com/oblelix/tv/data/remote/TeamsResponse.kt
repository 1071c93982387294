/*
 * Groups teams by league, plus the groups under national_teams, both declared with empty-list
 * defaults.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class TeamsResponse(
    val leagues: List<LeagueWithTeams> = emptyList(),
    @SerializedName("national_teams") val nationalTeams: List<NationalTeamGroup> = emptyList(),
)

/*
 * Groups teams under a region; every field defaults to an empty value.
 */
package com.oblelix.tv.data.remote

data class NationalTeamGroup(
    val region: String = "",
    val teams: List<TeamItem> = emptyList()
)

package com.oblelix.tv.data.remote

// ─── 축구 리그 & 국가대표팀 DTO ───
data class LeagueWithTeams(
    val id: Int = 0,
    val name: String = "",
    val country: String = "",
    val teams: List<TeamItem> = emptyList()
)

/*
 * Fetches the team list from ThakiApi into teamsData, ends loading, then fills in the primary
 * team's id, name and logo. On failure it records a message in the shown language and still ends
 * loading.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.TeamsResponse
import com.oblelix.tv.data.remote.ThakiApi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun loadTeams(
    thakiApi: ThakiApi,
    isAr: Boolean,
    teamsData: MutableState<TeamsResponse?>,
    isLoading: MutableState<Boolean>,
    selectedTeamIds: SnapshotStateList<Int>,
    primaryTeamId: MutableState<Int?>,
    primaryTeamName: MutableState<String?>,
    primaryTeamLogo: MutableState<String?>,
    errorMessage: MutableState<String?>
) {
    try {
        // teamsData is set before resolvePrimaryTeamInfo runs, because that function reads the
        // teams from teamsData.value.
        val response = thakiApi.getFootballTeams()
        teamsData.value = response
        isLoading.value = false
        resolvePrimaryTeamInfo(
            selectedTeamIds, isAr,
            primaryTeamId, teamsData, primaryTeamName, primaryTeamLogo
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception without a localized message gets an Arabic or English text, chosen by isAr.
        errorMessage.value = e.localizedMessage ?: if (isAr) "تعذر تحميل قائمة الفرق الرياضية" else "Failed to load teams"
        isLoading.value = false
    }
}

/**
 * Once the teams have loaded: the primary team is the chosen one, else the first selected; its name (in the
 * language shown) and logo are filled in. A team not found keeps the previous name and logo.
 */
internal fun resolvePrimaryTeamInfo(
    selectedTeamIds: SnapshotStateList<Int>,
    isAr: Boolean,
    primaryTeamId: MutableState<Int?>,
    teamsData: MutableState<TeamsResponse?>,
    primaryTeamName: MutableState<String?>,
    primaryTeamLogo: MutableState<String?>
) {
    // An explicit primary wins; when none is set and the selected ids are [7, 3], 7 is used and
    // written back.
    val effectiveId = primaryTeamId.value ?: selectedTeamIds.firstOrNull()
    // An id of zero or below is ignored, which leaves every state unchanged.
    if (effectiveId != null && effectiveId > 0) {
        if (primaryTeamId.value == null) primaryTeamId.value = effectiveId
        val teams = teamsData.value
        // League teams are searched before national teams, and find keeps the first team whose id
        // matches.
        val team = (teams?.leagues.orEmpty().flatMap { it.teams } + teams?.nationalTeams.orEmpty().flatMap { it.teams })
            .find { it.id == effectiveId }
        if (team != null) {
            primaryTeamName.value = if (isAr) team.name else team.nameEn
            primaryTeamLogo.value = team.logo
        }
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.TeamsResponse
import com.oblelix.tv.data.remote.ThakiApi

import unnamed.d64
import unnamed.g06

/**
 * Fetches the teams once and writes the results into the passed states. isLoading is cleared on
 * every path.
 */
internal suspend fun loadTeams(
    thakiApi: ThakiApi,
    isAr: Boolean,
    teamsData: d64<TeamsResponse?>,
    isLoading: d64<Boolean>,
    selectedTeamIds: g06<Int>,
    primaryTeamId: d64<Int?>,
    primaryTeamName: d64<String?>,
    primaryTeamLogo: d64<String?>,
    errorMessage: d64<String?>
) {
    try {
        val response = thakiApi.getFootballTeams()
        // teamsData is set before resolvePrimaryTeamInfo reads it. If that step throws, teamsData
        // keeps the response and errorMessage is set too.
        teamsData.value = response
        isLoading.value = false
        resolvePrimaryTeamInfo(
            selectedTeamIds, isAr,
            primaryTeamId, teamsData, primaryTeamName, primaryTeamLogo
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // The language fallback is used only when the exception has no localizedMessage.
        errorMessage.value = e.localizedMessage ?: if (isAr) "تعذر تحميل قائمة الفرق الرياضية" else "Failed to load teams"
        isLoading.value = false
    }
}

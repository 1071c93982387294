/*
 * Refreshes the dashboard's premium profile and the editable form fields that mirror it. It
 * fetches the profile for uid and copies each field into its state, turning null text into empty
 * strings. On any exception, it fills the same states from a default profile built locally
 * instead.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.ProfileStats
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.data.remote.getPremiumProfile

suspend fun reloadDashboardProfile(
    api: ThakiApi,
    uid: String,
    authService: AuthService,
    isAr: Boolean,
    premiumProfile: androidx.compose.runtime.MutableState<PremiumProfileResponse?>,
    editNickname: androidx.compose.runtime.MutableState<String>,
    editBio: androidx.compose.runtime.MutableState<String>,
    editFavTeamName: androidx.compose.runtime.MutableState<String>,
    editFavTeamId: androidx.compose.runtime.MutableState<Int?>,
    editFavTeamLogo: androidx.compose.runtime.MutableState<String>,
    editFavLeagues: androidx.compose.runtime.MutableState<List<Int>?>
) {
    try {
        val profile = getPremiumProfile(api, uid)
        premiumProfile.value = profile
        // Null text becomes an empty string so that each text edit field always holds a string,
        // while the team id and the leagues keep null as it is.
        editNickname.value = profile.nickname ?: ""
        editBio.value = profile.bio ?: ""
        editFavTeamName.value = profile.favTeamName ?: ""
        editFavTeamId.value = profile.favTeamId
        editFavTeamLogo.value = profile.favTeamLogo ?: ""
        editFavLeagues.value = profile.favLeagues
    } catch (e: Exception) {
        e.printStackTrace()
        val currentUser = authService.getCurrentUser().value
        // The fallback name tries the signed-in user's display name, then the email, and uses a
        // localized default when both are missing or empty. isAr picks Arabic or English for every
        // text default.
        val fallbackProfile = PremiumProfileResponse(
            "success",
            (currentUser?.displayName ?: authService.getCurrentUser().value?.email ?: "").ifEmpty { if (isAr) "مشترك ذكي" else "Smart Member" },
            "",
            "",
            100,
            if (isAr) "لم يحدد" else "Not set",
            "",
            emptyList(),
            true,
            0,
            0,
            false,
            ProfileStats(0.0, 0, if (isAr) "غير محدد" else "None")
        )
        premiumProfile.value = fallbackProfile
        editNickname.value = fallbackProfile.nickname ?: ""
        editBio.value = fallbackProfile.bio ?: ""
        editFavTeamName.value = fallbackProfile.favTeamName ?: ""
        editFavTeamId.value = fallbackProfile.favTeamId
        editFavTeamLogo.value = fallbackProfile.favTeamLogo ?: ""
    }
}

/*
 * Builds a profile update from the edit dialog's state, sends it, and reports the outcome with a
 * Toast. Fields left blank in the dialog fall back to the loaded profile's values. Only a
 * "success" status closes the dialog and reloads the profile. Other statuses keep the dialog open.
 * Exceptions become a readable message, except cancellation, which is rethrown.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.UpdateProfileRequest
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

internal suspend fun savePremiumProfile(
    apiService: ThakiApi,
    safeSupabaseUid: String,
    context: Context,
    isAr: Boolean,
    reloadProfile: () -> Unit,
    editNickname: MutableState<String>,
    selectedAvatarUrl: MutableState<String>,
    premiumProfile: MutableState<PremiumProfileResponse?>,
    editBio: MutableState<String>,
    editFavTeamId: MutableState<Int?>,
    editFavTeamName: MutableState<String>,
    editFavTeamLogo: MutableState<String>,
    editFavLeagues: MutableState<List<Int>?>,
    showEditProfileDialog: MutableState<Boolean>
) {
    try {
        val nickname = editNickname.value.trim()
        // An empty selection keeps the current avatar URL, which may itself be null.
        val finalAvatarUrl = selectedAvatarUrl.value.takeIf { it.isNotEmpty() } ?: premiumProfile.value?.avatarUrl
        val bio = editBio.value.trim()
        // Edited id first, then the profile's id, then 100 when neither exists.
        val finalFavTeamId: Int = editFavTeamId.value ?: premiumProfile.value?.favTeamId ?: 100
        val finalFavTeamName = editFavTeamName.value.trim()
        // Same fallback as the avatar: empty edit keeps the profile's logo.
        val finalFavTeamLogo = editFavTeamLogo.value.takeIf { it.isNotEmpty() } ?: premiumProfile.value?.favTeamLogo
        // A null edit keeps the profile's leagues. With no profile, an empty list is sent.
        val finalFavLeagues = editFavLeagues.value ?: premiumProfile.value?.favLeagues ?: emptyList()
        // The dialog does not edit this flag, so the current value is resent. It defaults to
        // hidden with no profile.
        val hideScores = premiumProfile.value?.hideMatchScores ?: true
        
        val payload = UpdateProfileRequest(
            supabaseUid = safeSupabaseUid,
            nickname = nickname,
            avatarUrl = finalAvatarUrl,
            bio = bio,
            favTeamId = finalFavTeamId,
            favTeamName = finalFavTeamName,
            favTeamLogo = finalFavTeamLogo,
            favLeagues = finalFavLeagues,
            hideMatchScores = hideScores
        )
        
        val res = apiService.updatePremiumProfile(payload)
        // Any status other than "success" shows the server's message, and the dialog stays open.
        if (res.status == "success") {
            Toast.makeText(context, if (isAr) "تم تحديث التفضيلات بنجاح! ✅" else "Preferences updated successfully! ✅", Toast.LENGTH_SHORT).show()
            showEditProfileDialog.value = false
            // Runs after the dialog is hidden, so the refreshed profile replaces the old values.
            reloadProfile()
        } else {
            Toast.makeText(context, res.message, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Leaving the screen cancels the save: that is no error to show.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // Building the message can itself throw, for example while reading the error body. Then
        // only the class name and message are used.
        val errorMsg = try {
            if (e is HttpException) {
                val code = e.code()
                // Uses the raw error body when present, otherwise the HTTP status message, so a
                // 422 shows "HTTP 422:" followed by that text.
                val body = e.response()?.errorBody()?.string() ?: e.message()
                "HTTP $code: $body"
            } else {
                "[${e::class.java.simpleName}] ${e.localizedMessage ?: e.toString()}"
            }
        } catch (ex: Exception) {
            "[${e::class.java.simpleName}] ${e.message ?: "Unknown"}"
        }
        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
    }
}

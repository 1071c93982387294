/*
 * Builds a profile update from the edit-dialog states, falling back to the loaded profile for
 * fields left unset, and sends it to the server. On success it toasts a confirmation, passes false
 * to setShowEditProfileDialog and then calls loadSocialData. A refused status toasts the server
 * message. Exceptions are printed and turned into a long toast, preferring the JSON error text
 * from the server.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast

import com.google.gson.JsonParser
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.UpdateProfileRequest

import retrofit2.HttpException

import androidx.compose.runtime.MutableState

suspend fun updateProfile(thakiApi: ThakiApi, uid: String, context: Context, isAr: Boolean, loadSocialData:  () -> Unit, editNickname: MutableState<String>, selectedAvatarUrl: MutableState<String>, profileData: MutableState<PremiumProfileResponse?>, editBio: MutableState<String>, editFavTeamId: MutableState<Int?>, editFavTeamName: MutableState<String>, editFavTeamLogo: MutableState<String>, editFavLeagues: MutableState<List<Int>?>, showEditProfileDialog: MutableState<Boolean>) {
        try {
            // Nickname, bio and team name get no fallback, so a blank edit is sent as an empty
            // string after trimming.
            val safeNickname = readEditNickname(editNickname).trim()
            // An empty selection falls back to the profile's avatarUrl, which is null when no
            // profile is loaded; the team logo follows the same rule.
            val safeAvatarUrl = readSelectedAvatarUrl(selectedAvatarUrl).ifEmpty { readProfileData(profileData)?.avatarUrl }
            val safeBio = readEditBio(editBio).trim()
            // Team id order: edited value, then profile value, then 100; with no edit and no
            // profile this yields 100.
            val safeFavTeamId = (readEditFavTeamId(editFavTeamId) ?: (readProfileData(profileData)?.favTeamId ?: 100))
            val safeFavTeamName = readEditFavTeamName(editFavTeamName).trim()
            val safeFavTeamLogo = readEditFavTeamLogo(editFavTeamLogo).ifEmpty { readProfileData(profileData)?.favTeamLogo }
            val safeFavLeagues = (readEditFavLeagues(editFavLeagues) ?: (readProfileData(profileData)?.favLeagues ?: emptyList()))
            // hideMatchScores is not edited here; it keeps the profile's value, or true when no
            // profile is loaded.
            val safeHideMatchScores = (readProfileData(profileData)?.hideMatchScores ?: true)

            val req = UpdateProfileRequest(
                supabaseUid = uid,
                nickname = safeNickname,
                avatarUrl = safeAvatarUrl,
                bio = safeBio,
                favTeamId = safeFavTeamId,
                favTeamName = safeFavTeamName,
                favTeamLogo = safeFavTeamLogo,
                favLeagues = safeFavLeagues,
                hideMatchScores = safeHideMatchScores
            )
            val res = thakiApi.updatePremiumProfile(req)
            if (res.status == "success") {
                Toast.makeText(context, if (isAr) "تم تحديث التفضيلات بنجاح! ✅" else "Preferences updated successfully! ✅", Toast.LENGTH_SHORT).show()
                setShowEditProfileDialog(showEditProfileDialog, false)
                loadSocialData.invoke()
            } else {
                Toast.makeText(context, res.message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Prefer the server's "error" or "message" field from the error body
            val errorMessage = try {
                if (e is HttpException) {
                    val errorBody = e.response()?.errorBody()?.string()
                    // A missing or non-JSON body, or one that is not an object, throws into the
                    // catch below and gives the generic network message.
                    val jsonObject = JsonParser.parseString(errorBody).asJsonObject
                    jsonObject.get("error")?.asString ?: jsonObject.get("message")?.asString ?: "Server error"
                } else {
                    e.localizedMessage ?: "Network error occurred"
                }
            } catch (ex: Exception) {
                "Network error occurred"
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
}

/*
 * Fills the Compose state of a social screen from the remote API in four steps run in order:
 * profile, social feed, today's matches, then an initial profile search. Each step catches and
 * prints its own exception, so a failing call does not stop the steps after it. The search step
 * can fall back to the feed already stored in feedList, so the feed step must run before it.
 * isLoading is set to false only after all four steps finish.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.ProfileStats
import com.oblelix.tv.data.remote.SearchedProfileItem
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService

internal suspend fun loadSocialData(
    thakiApi: ThakiApi,
    uid: String,
    authService: AuthService,
    isAr: Boolean,
    profileData: MutableState<PremiumProfileResponse?>,
    editNickname: MutableState<String>,
    editBio: MutableState<String>,
    editFavTeamName: MutableState<String>,
    editFavTeamId: MutableState<Int?>,
    editFavTeamLogo: MutableState<String>,
    editFavLeagues: MutableState<List<Int>?>,
    feedFilterMode: MutableState<String>,
    feedList: MutableState<List<SocialPostItem>>,
    matchesList: MutableState<List<SportMatchItem>>,
    searchResultsList: MutableState<List<SearchedProfileItem>>,
    isLoading: MutableState<Boolean>
) {
    // Load profile
    try {
        // When this call succeeds, each edit field is seeded from the server profile, and null
        // strings become empty strings.
        val prof = thakiApi.getPremiumProfile(uid)
        profileData.value = prof
        editNickname.value = prof.nickname.orEmpty()
        editBio.value = prof.bio.orEmpty()
        editFavTeamName.value = prof.favTeamName.orEmpty()
        editFavTeamId.value = prof.favTeamId
        editFavTeamLogo.value = prof.favTeamLogo.orEmpty()
        editFavLeagues.value = prof.favLeagues
    } catch (e: Exception) {
        e.printStackTrace()
        // Fall back to the signed-in user's name, then email, then a generic label
        val nick = (authService.currentUser.value?.name ?: authService.currentUser.value?.email ?: "")
            .ifEmpty { if (isAr) "\u0645\u0634\u062a\u0631\u0643 \u0628\u0631\u064a\u0645\u064a\u0648\u0645" else "Premium Member" }
        // If the profile call throws, this locally built profile is used instead, so the screen
        // still shows a nickname and zeroed stats. Its arguments are positional and follow the
        // PremiumProfileResponse constructor order.
        val fallbackProf = PremiumProfileResponse(
            "success",
            nick,
            "",
            "",
            100,
            if (isAr) "\u0644\u0645 \u064a\u062d\u062f\u062f" else "Not set",
            "",
            emptyList(),
            true,
            0,
            0,
            false,
            ProfileStats(
                0.0,
                0,
                if (isAr) "\u063a\u064a\u0631 \u0645\u062d\u062f\u062f" else "None"
            )
        )
        profileData.value = fallbackProf
        editNickname.value = fallbackProf.nickname.orEmpty()
        editBio.value = fallbackProf.bio.orEmpty()
        editFavTeamName.value = fallbackProf.favTeamName.orEmpty()
        editFavTeamId.value = fallbackProf.favTeamId
        editFavTeamLogo.value = fallbackProf.favTeamLogo.orEmpty()
    }

    // Load social feed
    try {
        // Asks for up to 50 posts from offset 0 with the current filter mode. Any status other
        // than "success" leaves the earlier feed list unchanged.
        val feedResp = thakiApi.getSocialFeed(uid, 50, 0, feedFilterMode.value)
        if (feedResp.status == "success") {
            feedList.value = feedResp.feed
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Load matches
    try {
        // As with the feed, a status other than "success" keeps the matches list as it was.
        val matchResp = thakiApi.getTodayMatches(uid)
        if (matchResp.status == "success") {
            matchesList.value = matchResp.matches
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Initial populate search grid
    try {
        // Sends an empty query with a limit of 20 to fill the grid before the user types anything.
        val searchResp = thakiApi.searchProfiles("", 20)
        if (searchResp.status == "success" && searchResp.profiles.isNotEmpty()) {
            searchResultsList.value = searchResp.profiles
        } else {
            // Fallback: build one entry per non-empty authorUid from the feed, keeping the first
            // post's nickname and avatar. mutableMapOf keeps insertion order, so authors A, B, A
            // give the list A, B.
            val unique = mutableMapOf<String, SearchedProfileItem>()
            feedList.value.forEach { post ->
                if (post.authorUid.isNotEmpty() && !unique.containsKey(post.authorUid)) {
                    unique[post.authorUid] = SearchedProfileItem(
                        post.authorUid,
                        post.authorNickname,
                        post.authorAvatar,
                        null,
                        0,
                        0
                    )
                }
            }
            searchResultsList.value = unique.values.toList()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // This line runs even when every call failed, because each exception is caught above.
    isLoading.value = false
}

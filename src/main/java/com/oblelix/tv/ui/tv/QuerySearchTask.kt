/*
 * Builds the profile search list for a query by merging up to 50 server profiles with matching
 * feed authors, keyed by uid so each appears once. The searching flag stays raised for the whole
 * run and is always cleared in finally.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SearchedProfileItem
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi

internal suspend fun runQuerySearch(
    thakiApi: ThakiApi,
    q: String,
    isSearchingUsersDelegate: MutableState<Boolean>,
    feedListDelegate: MutableState<List<SocialPostItem>>,
    searchResultsListDelegate: MutableState<List<SearchedProfileItem>>
) {
    isSearchingUsersDelegate.value = true
    try {
        // Insertion order keeps server profiles first, then feed authors in feed order.
        val seenUids = LinkedHashMap<String, SearchedProfileItem>()

        try {
            val response =
                thakiApi.searchProfiles(q, 50)
            // A non-success status or an empty list adds nothing, and a thrown error is only
            // printed, so feed authors are still searched.
            if (response.status == "success" && response.profiles.isNotEmpty()) {
                for (p in response.profiles) {
                    seenUids[p.uid] = p
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val allPosts = feedListDelegate.value
            for (p in allPosts) {
                if (p.authorUid.isNotEmpty() && !seenUids.containsKey(p.authorUid)) {
                    // An empty q matches every author; for example, q "an" matches the nickname
                    // "Dana" because case is ignored.
                    if (q.isEmpty() || p.authorNickname.contains(q, ignoreCase = true) || p.authorUid.contains(q, ignoreCase = true)) {
                        seenUids[p.authorUid] = SearchedProfileItem(p.authorUid, p.authorNickname, p.authorAvatar, null, 0, 0)
                    }
                }
            }
            // Results are published only here, so if this block throws, the previous list stays.
            searchResultsListDelegate.value = seenUids.values.toList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } finally {
        isSearchingUsersDelegate.value = false
    }
}

/*
 * Rebuilds the profile search list from the trimmed query by merging up to 50 server profiles with
 * feed authors, keyed by uid so each appears once. A blank query returns right after listing.
 * Otherwise the call pauses, raises the searching flag, and keeps only feed authors whose nickname
 * or uid contains the query, ignoring case.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SearchedProfileItem
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.delay

internal suspend fun runUserSearch(
    thakiApi: ThakiApi,
    searchQueryDelegate: MutableState<String>,
    feedListDelegate: MutableState<List<SocialPostItem>>,
    searchResultsListDelegate: MutableState<List<SearchedProfileItem>>,
    isSearchingUsersDelegate: MutableState<Boolean>
) {
    // Trimming means a query of only spaces takes the blank path.
    val query = searchQueryDelegate.value.trim()
    // A blank query lists up to 50 server profiles plus every feed author, with no pause and no
    // searching flag. A failed server search still lists the feed authors.
    if (query.isEmpty()) {
        try {
            val response = try { thakiApi.searchProfiles("", 50) } catch (e: Exception) { e.printStackTrace(); null }
            val seenUids = LinkedHashMap<String, SearchedProfileItem>()
            // Server entries go in first, so a feed author with the same uid never replaces them.
            if (response != null && response.status == "success" && response.profiles.isNotEmpty()) {
                for (p in response.profiles) {
                    seenUids[p.uid] = p
                }
            }
            val allPosts = feedListDelegate.value
            for (p in allPosts) {
                // Posts with an empty author uid are skipped, and built entries fill their last
                // three fields with null, 0 and 0.
                if (p.authorUid.isNotEmpty() && !seenUids.containsKey(p.authorUid)) {
                    seenUids[p.authorUid] = SearchedProfileItem(p.authorUid, p.authorNickname, p.authorAvatar, null, 0, 0)
                }
            }
            searchResultsListDelegate.value = seenUids.values.toList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    delay(300) // Short pause before querying the server
    // Set only after the pause, so a call cancelled during delay never shows the flag.
    isSearchingUsersDelegate.value = true
    try {
        val seenUids = LinkedHashMap<String, SearchedProfileItem>()
        
        try {
            val response = thakiApi.searchProfiles(query, 50)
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
                    // For example, query "lee" keeps an author nicknamed "Ashlee" or one with uid
                    // "LEE42", since case is ignored.
                    if (p.authorNickname.contains(query, ignoreCase = true) || p.authorUid.contains(query, ignoreCase = true)) {
                        seenUids[p.authorUid] = SearchedProfileItem(p.authorUid, p.authorNickname, p.authorAvatar, null, 0, 0)
                    }
                }
            }
            // Published only when the feed merge finishes; if it throws, the old list stays, yet
            // finally still clears the flag.
            searchResultsListDelegate.value = seenUids.values.toList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } finally {
        isSearchingUsersDelegate.value = false
    }
}

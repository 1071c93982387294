/*
 * Likes one review, then reloads the first 50 feed posts and replaces the reviews list with those
 * whose content id matches this item. The work is launched in the given scope, so the caller gets
 * no result back. Errors are only printed.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.PostInteractionRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LikeReviewAction(
    private val scope: CoroutineScope,
    private val thakiApi: ThakiApi,
    private val currentUid: String,
    private val review: SocialPostItem,
    private val itemId: Int,
    private val reviewsListDelegate: MutableState<List<SocialPostItem>>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            try {
                thakiApi.interactWithPost(PostInteractionRequest(currentUid, review.id, "like", null))
                // Reload the feed and keep only the posts that belong to this item
                val res = thakiApi.getSocialFeed(currentUid, 50, 0)
                if (res.status == "success") {
                    // The content id is compared as text, so itemId 42 matches only "42".
                    reviewsListDelegate.value = res.feed.filter { it.contentId == itemId.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

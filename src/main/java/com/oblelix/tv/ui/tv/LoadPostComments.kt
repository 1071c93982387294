/*
 * Fetches a post's comments into commentsList, raising isCommentsLoading for the call; a response
 * whose status isn't "success" leaves the list unchanged.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi

internal suspend fun loadPostComments(
    thakiApi: ThakiApi,
    post: SocialPostItem,
    isCommentsLoading: MutableState<Boolean>,
    commentsList: MutableState<List<CommentItem>>
) {
    isCommentsLoading.value = true
    try {
        val response = thakiApi.getPostComments(post.id)
        if (response.status == "success") {
            commentsList.value = response.comments
        }
    } catch (e: Exception) {
        // Errors are only printed, leaving the old list; finally still clears the loading flag.
        e.printStackTrace()
    } finally {
        isCommentsLoading.value = false
    }
}

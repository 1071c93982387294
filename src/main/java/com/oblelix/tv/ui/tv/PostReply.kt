package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.data.remote.PostInteractionRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi

internal suspend fun postReply(
    thakiApi: ThakiApi,
    uid: String,
    post: SocialPostItem,
    text: String,
    newCommentText: MutableState<String>,
    commentsList: MutableState<List<CommentItem>>
) {
    // Any exception, from the reply or the refetch, is only printed, and the typed reply stays
    // in its field; a cancellation goes on up.
    try {
        thakiApi.interactWithPost(
            PostInteractionRequest(
                uid,
                post.id,
                "reply",
                text
            )
        )
        // Cleared once the reply call returns, so a failed refetch still empties the input.
        newCommentText.value = ""
        // Refetches the whole list; a non-success status leaves the old list.
        val response = thakiApi.getPostComments(post.id)
        if (response.status == "success") {
            commentsList.value = response.comments
        }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        e.printStackTrace()
    }
}

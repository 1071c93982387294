/*
 * Sends a "like" interaction for the post as uid, then calls loadSocialData; a thrown exception is
 * printed and skips the reload.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.PostInteractionRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi

internal suspend fun likePost(
    thakiApi: ThakiApi,
    uid: String,
    post: SocialPostItem,
    loadSocialData: () -> Unit
) {
    try {
        thakiApi.interactWithPost(PostInteractionRequest(uid, post.id, "like", null))
        loadSocialData()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

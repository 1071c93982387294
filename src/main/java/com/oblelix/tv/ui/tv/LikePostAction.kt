/*
 * Wraps a like on one post as a no-argument callback: each call launches likePost in the given
 * scope, which reloads social data only after the request succeeds.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LikePostAction(
    private val scope: CoroutineScope,
    private val thakiApi: ThakiApi,
    private val uid: String,
    private val post: SocialPostItem,
    private val loadSocialData: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            likePost(thakiApi, uid, post, loadSocialData)
        }
    }
}

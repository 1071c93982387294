package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem

/**
 * Callback that stores this post as activePostForComments.
 */
internal class SetActivePostForCommentsAction(
    private val post: SocialPostItem,
    private val activePostForComments: MutableState<SocialPostItem?>
) : () -> Unit {
    override fun invoke() {
        activePostForComments.value = post
    }
}

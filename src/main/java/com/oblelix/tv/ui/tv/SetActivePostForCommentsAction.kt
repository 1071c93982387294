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

/** The comments chip's click, under the name the compiled post card uses (its state is untyped there). */
@Suppress("UNCHECKED_CAST")
internal fun OpenCommentsAction(post: SocialPostItem, activePostForComments: MutableState<*>): () -> Unit =
    SetActivePostForCommentsAction(post, activePostForComments as MutableState<SocialPostItem?>)

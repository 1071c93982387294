package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem

/**
 * Callback storing this post's authorUid as the selected profile uid.
 */
internal class SelectUserProfileAction(
    private val post: SocialPostItem,
    private val selectedUserProfileUid: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        selectedUserProfileUid.value = post.authorUid
    }
}

/** The author click of a post, under the name the compiled post card uses (its state is untyped there). */
@Suppress("UNCHECKED_CAST")
internal fun SelectPostAction(post: SocialPostItem, selectedUserProfileUid: MutableState<*>): () -> Unit =
    SelectUserProfileAction(post, selectedUserProfileUid as MutableState<String?>)

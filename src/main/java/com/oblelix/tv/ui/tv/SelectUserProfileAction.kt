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

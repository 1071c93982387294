package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92

/**
 * Copies state.a() into commentFocused each time it is invoked.
 */
internal class CommentFocusHandler(
    private val commentFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        commentFocused.value = state.a()
    }
}

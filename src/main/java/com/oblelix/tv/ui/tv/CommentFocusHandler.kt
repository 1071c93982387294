package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Copies state.isFocused into commentFocused each time it is invoked.
 */
internal class CommentFocusHandler(
    private val commentFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        commentFocused.value = state.isFocused
    }
}

/** The comments chip's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun commentFocusHandler(commentFocused: MutableState<*>): (FocusState) -> Unit =
    CommentFocusHandler(commentFocused as MutableState<Boolean>)

package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92
import unnamed.*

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

/** The comments chip's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun commentFocusHandler(commentFocused: MutableState<*>): (g92) -> Unit =
    CommentFocusHandler(commentFocused as MutableState<Boolean>)

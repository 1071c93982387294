package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Copies state.isFocused into likeFocused each time it is invoked.
 */
internal class LikeFocusHandler(
    private val likeFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        likeFocused.value = state.isFocused
    }
}

/** The likes chip's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun likeFocusHandler(likeFocused: MutableState<*>): (FocusState) -> Unit =
    LikeFocusHandler(likeFocused as MutableState<Boolean>)

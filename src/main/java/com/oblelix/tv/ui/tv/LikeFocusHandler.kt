package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92
import unnamed.*

/**
 * Copies state.a() into likeFocused each time it is invoked.
 */
internal class LikeFocusHandler(
    private val likeFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        likeFocused.value = state.a()
    }
}

/** The likes chip's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun likeFocusHandler(likeFocused: MutableState<*>): (g92) -> Unit =
    LikeFocusHandler(likeFocused as MutableState<Boolean>)

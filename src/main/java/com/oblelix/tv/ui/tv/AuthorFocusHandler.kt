package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Copies state.isFocused into authorFocused each time it is invoked.
 */
internal class AuthorFocusHandler(
    private val authorFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        authorFocused.value = state.isFocused
    }
}

/** The author row's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun authorFocusHandler(authorFocused: MutableState<*>): (FocusState) -> Unit =
    AuthorFocusHandler(authorFocused as MutableState<Boolean>)

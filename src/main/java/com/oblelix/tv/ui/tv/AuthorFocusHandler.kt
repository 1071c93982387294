package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92
import unnamed.*

/**
 * Copies state.a() into authorFocused each time it is invoked.
 */
internal class AuthorFocusHandler(
    private val authorFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        authorFocused.value = state.a()
    }
}

/** The author row's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun authorFocusHandler(authorFocused: MutableState<*>): (g92) -> Unit =
    AuthorFocusHandler(authorFocused as MutableState<Boolean>)

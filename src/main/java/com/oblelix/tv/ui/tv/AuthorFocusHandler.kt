package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92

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

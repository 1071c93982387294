package com.oblelix.tv.ui.tv

import unnamed.d64
import unnamed.g92

/**
 * Copies state.a() into isFocused on every call.
 */
internal class TeamSelectionFocusHandler(
    private val isFocused: d64<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        isFocused.value = state.a()
    }
}

package com.oblelix.tv.ui.tv

import unnamed.d64
import unnamed.g92
import unnamed.*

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

/** The team tile's focus handler, under the name its callers use. */
internal typealias HoverStateHandler = TeamSelectionFocusHandler

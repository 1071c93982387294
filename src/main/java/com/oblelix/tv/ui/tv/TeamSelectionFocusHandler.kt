package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Copies state.isFocused into isFocused on every call.
 */
internal class TeamSelectionFocusHandler(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        isFocused.value = state.isFocused
    }
}

/** The team tile's focus handler, under the name its callers use. */
internal typealias HoverStateHandler = TeamSelectionFocusHandler

/*
 * Mirrors focus into shared state: each focus change stores true while the observed node itself is
 * focused, and false otherwise.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class RowFocusListener(
    private val rowFocusedDelegate: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        rowFocusedDelegate.value = focusState.isFocused
    }
}

/*
 * Focus callback that copies whether the element is focused into favItemFocused, so composables
 * reading that state recompose on change.
 */
package com.oblelix.tv.ui.components

import androidx.compose.runtime.MutableState

internal class VodFavItemFocus(private val favItemFocused: MutableState<Boolean>) : (androidx.compose.ui.focus.FocusState) -> Unit {
    override fun invoke(focusState: androidx.compose.ui.focus.FocusState) {
        favItemFocused.value = focusState.isFocused
    }
}

/*
 * Implements a focus callback that copies whether the avatar has focus into shared Compose state.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class AvatarFocusChanged(private val isAvatarFocused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isAvatarFocused.value = focusState.isFocused
    }
}

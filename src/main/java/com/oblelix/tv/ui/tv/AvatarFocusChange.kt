/*
 * Focus callback object: each FocusState event hands the wrapped state and its hasFocus flag to
 * setIsAvatarFocused.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.ui.focus.FocusState
import androidx.compose.runtime.MutableState
import unnamed.*

class AvatarFocusChange(private val isAvatarFocused: MutableState<Boolean>) : (FocusState) -> Unit {
        override fun invoke(focusStatus: FocusState) {
            setIsAvatarFocused(isAvatarFocused, focusStatus.hasFocus)
        }
}

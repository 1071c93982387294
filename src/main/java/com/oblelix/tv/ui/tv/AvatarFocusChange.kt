package com.oblelix.tv.ui.tv

import unnamed.FocusStatus
import unnamed.StateHolder
import unnamed.*

/**
 * Copies every focus gain or loss into isAvatarFocused.
 */
class AvatarFocusChange(private val isAvatarFocused: StateHolder<Boolean>) : (FocusStatus) -> Unit {
        override fun invoke(focusStatus: FocusStatus) {
            setIsAvatarFocused(isAvatarFocused, focusStatus.hasFocus())
        }
}

/*
 * A focus listener that writes each new focus state into a MutableState shared with whoever
 * created it, so anything reading that state sees the latest value.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Copies state.isFocused into commentReportFocused each time it is invoked.
 */
internal class CommentReportFocusHandler(
    private val commentReportFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        commentReportFocused.value = state.isFocused
    }
}

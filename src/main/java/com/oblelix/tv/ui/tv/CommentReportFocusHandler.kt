package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92
import unnamed.*

/**
 * Copies state.a() into commentReportFocused each time it is invoked.
 */
internal class CommentReportFocusHandler(
    private val commentReportFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        commentReportFocused.value = state.a()
    }
}

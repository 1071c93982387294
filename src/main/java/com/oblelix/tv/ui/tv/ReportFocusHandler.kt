package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Copies state.isFocused into reportFocused each time it is invoked.
 */
internal class ReportFocusHandler(
    private val reportFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        reportFocused.value = state.isFocused
    }
}

/** The report button's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun reportFocusHandler(reportFocused: MutableState<*>): (FocusState) -> Unit =
    ReportFocusHandler(reportFocused as MutableState<Boolean>)

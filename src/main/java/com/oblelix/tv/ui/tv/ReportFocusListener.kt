/*
 * Copies isFocused from each focus change into the report-focus state through setReportFocused,
 * for use as a (FocusState) -> Unit callback.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ReportFocusListener(private val reportFocusedState: MutableState<Boolean>) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) { setReportFocused(reportFocusedState, it.isFocused); return Unit }
}

package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92
import unnamed.*

/**
 * Copies state.a() into cReportFocused each time it is invoked.
 */
internal class CReportFocusHandler(
    private val cReportFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        cReportFocused.value = state.a()
    }
}

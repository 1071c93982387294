package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92

/**
 * Copies state.a() into reportFocused each time it is invoked.
 */
internal class ReportFocusHandler(
    private val reportFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        reportFocused.value = state.a()
    }
}

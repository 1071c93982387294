package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92
import unnamed.*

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

/** The report button's focus handler, for the post card, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun reportFocusHandler(reportFocused: MutableState<*>): (g92) -> Unit =
    ReportFocusHandler(reportFocused as MutableState<Boolean>)

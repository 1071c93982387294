package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Report
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ReportIconContent(private val reportFocusedState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Reads focus from shared state, so the icon recomposes orange while focused and gray
        // otherwise.
        Icon(imageVector = Icons.Filled.Report, contentDescription = "Report", modifier = Modifier.size(14.dp), tint = if (isReportFocused(reportFocusedState)) Color(0xFFFF7B00) else Color.Gray)
    }
}

/**
 * The report icon of a post, built around the post card's untyped focus state: the content lambda
 * (a Function2 of composer and flags) its report button's composable lambda wraps.
 */
@Suppress("UNCHECKED_CAST")
internal fun ReportIconContent(reportFocusedState: MutableState<*>): @Composable () -> Unit =
    { ReportIconContent(reportFocusedState as MutableState<Boolean>)() }

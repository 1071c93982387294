/*
 * Draws the report icon at size 16, tinted by whether reportFocused holds true; ReportCommentIcon
 * is the same at 14.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.h52
import androidx.compose.ui.Modifier
import unnamed.ux5
import androidx.compose.ui.graphics.Color as vi0
import androidx.compose.ui.graphics.Color as yi0
import unnamed.*

@Composable
internal fun ReportIcon(
    reportFocused: MutableState<Boolean>
) {
    val icon = h52.a()
    // Reading reportFocused.value here makes the tint follow focus changes.
    Icon(
        imageVector = icon,
        contentDescription = "Report",
        modifier = ux5.q(Modifier, 16f),
        tint = if (reportFocused.value) yi0.d(4294933248L) else vi0.c
    )
}

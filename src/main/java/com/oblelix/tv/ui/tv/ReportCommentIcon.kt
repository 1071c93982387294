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
internal fun ReportCommentIcon(
    commentReportFocused: MutableState<Boolean>
) {
    val icon = h52.a()
    // Reading commentReportFocused here makes the tint follow focus changes. The size is 14, against 16
    // in ReportIcon.
    Icon(
        imageVector = icon,
        contentDescription = "Report Comment",
        modifier = ux5.q(Modifier, 14f),
        tint = if (commentReportFocused.value) yi0.d(4294933248L) else vi0.c
    )
}

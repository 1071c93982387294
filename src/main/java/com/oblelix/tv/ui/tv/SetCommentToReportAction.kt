/*
 * A click action that stores its comment in commentToReport when invoked; each call overwrites any
 * comment stored before.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.CommentItem

internal class SetCommentToReportAction(
    private val comment: CommentItem,
    private val commentToReport: MutableState<CommentItem?>
) : () -> Unit {
    override fun invoke() {
        commentToReport.value = comment
    }
}

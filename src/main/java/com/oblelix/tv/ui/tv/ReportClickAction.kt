/*
 * Click handler that stores the captured review as the report target, then sets the report-reason
 * dialog flag to true. It does not send any report itself.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem

internal class ReportClickAction(private val review: SocialPostItem,
                                 private val selectedReviewForReportState: MutableState<SocialPostItem?>,
                                 private val showReportReasonDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setSelectedReviewForReport(selectedReviewForReportState, review)
        setShowReportReasonDialog(showReportReasonDialogState, true)
        return Unit
    }
}

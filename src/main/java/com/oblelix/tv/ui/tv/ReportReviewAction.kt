/*
 * Reports a review to the server with the caller's reason text. On success, the review is removed
 * from the shared list and a long toast shows the server's message, or "Report sent" if there is
 * none. Otherwise the list stays as it is, and a short toast shows the error.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.SocialReportRequest
import com.oblelix.tv.data.remote.ThakiApi

class ReportReviewAction(
    private val thakiApi: ThakiApi,
    private val currentUid: String,
    private val review: SocialPostItem,
    private val reasonText: String,
    private val context: Context,
    private val reviewsListDelegate: MutableState<List<SocialPostItem>>
) {
    suspend operator fun invoke() {
        try {
            // The request names the review's author as the reported user, "post" as the content
            // type, and the review id.
            val res = thakiApi.reportSocialContent(SocialReportRequest(currentUid, review.authorUid, "post", review.id, reasonText))
            if (res.status == "success") {
                reviewsListDelegate.value = reviewsListDelegate.value.filter { it.id != review.id }
                Toast.makeText(context, res.message ?: "Report sent", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context, res.message ?: "Error", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, e.message ?: "Connection error", Toast.LENGTH_SHORT).show()
        }
    }
}

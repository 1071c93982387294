/*
 * Sends one social report request and shows the user a short toast with the outcome, in Arabic
 * when isAr is set; being suspend, it must run inside a coroutine.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast

import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.SocialReportRequest
import com.oblelix.tv.data.remote.ThakiApi

import androidx.compose.runtime.MutableState

suspend fun reportSocialContent(thakiApi: ThakiApi, uid: String, reportedUid: String, targetType: String, targetId: Int, finalReason: String, context: Context, isAr: Boolean, postToReport: MutableState<SocialPostItem?>, commentToReport: MutableState<CommentItem?>, reportReason: MutableState<String>) {
        try {
            val res = thakiApi.reportSocialContent(SocialReportRequest(uid, reportedUid, targetType, targetId, finalReason))
            if (res.status == "success") {
                Toast.makeText(context, if (isAr) "تم إرسال بلاغك بنجاح. شكراً لك! ✅" else "Report submitted successfully. Thank you! ✅", Toast.LENGTH_SHORT).show()
            } else {
                // Any status other than "success" shows the server's message as is, without
                // translation.
                Toast.makeText(context, res.message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any exception from the call is swallowed here rather than rethrown.
            Toast.makeText(context, if (isAr) "فشل إرسال البلاغ، تحقق من الاتصال" else "Failed to send report, check network", Toast.LENGTH_SHORT).show()
        } finally {
            // Runs after success, refusal and exception alike, passing null for both pending
            // targets and an empty reason to their setters.
            setPostToReport(postToReport, null)
            setCommentToReport(commentToReport, null)
            setReportReason(reportReason, "")
        }
}

/*
 * Posts the user's review of the current item as a social post. On success it closes the dialog,
 * clears the text and rebuilds the item's review list from the feed. A non-success status shows
 * the server's message, and a thrown error shows a connection toast, except cancellation, which is
 * rethrown. Being suspend, it has to run in a coroutine.
 */
package com.oblelix.tv.ui.tv

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.CreatePostRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.CancellationException

internal class SubmitReviewAction(
    private val api: ThakiApi,
    private val uid: String,
    private val itemId: Int,
    private val contentType: String,
    private val context: android.content.Context,
    private val isAr: Boolean,
    private val name: MutableState<String>,
    private val reviewText: MutableState<String>,
    private val reviewRating: MutableState<Int>,
    private val showReviewDialog: MutableState<Boolean>,
    private val reviewsList: MutableState<List<SocialPostItem>>
) {
    suspend operator fun invoke() {
        try {
            val req = CreatePostRequest(
                uid = uid,
                contentId = itemId.toString(),
                contentTitle = name.value,
                contentType = contentType,
                postType = "review",
                contentText = reviewText.value.trim(),
                rating = reviewRating.value.toFloat()
            )
            val response = api.createSocialPost(req)
            if (response.status == "success") {
                Toast.makeText(
                    context,
                    if (isAr) "تم نشر تقييمك بنجاح! ✅" else "Review published successfully! ✅",
                    Toast.LENGTH_SHORT
                ).show()
                showReviewDialog.value = false
                reviewText.value = ""
                // Reload the feed and keep only the reviews for this item
                val feedResponse = api.getSocialFeed(uid, 50, 0)
                // Feed posts are matched by comparing contentId with the item id as a string, the
                // same form the post was sent with; a failed feed call leaves the old list in
                // place.
                if (feedResponse.status == "success") {
                    reviewsList.value = feedResponse.feed.filter { it.contentId == itemId.toString() }
                }
            } else {
                // The dialog stays open with its text here, so the user can retry.
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Leaving the screen cancels the request: that is no failure to report.
            if (e is CancellationException) throw e
            Toast.makeText(
                context,
                if (isAr) "فشل النشر، تحقق من الاتصال" else "Publish failed, check connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

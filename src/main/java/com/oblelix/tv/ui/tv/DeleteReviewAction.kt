/*
 * Deletes one review on the server. Only when the server replies with status "success" is the
 * review removed from the shared reviews state, followed by a toast in Arabic or English depending
 * on isAr. Otherwise the list stays as it is, and a toast shows the server's message or the
 * exception message.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.DeletePostRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi

class DeleteReviewAction(
    private val thakiApi: ThakiApi,
    private val currentUid: String,
    private val review: SocialPostItem,
    private val context: Context,
    private val isAr: Boolean,
    private val reviewsListDelegate: MutableState<List<SocialPostItem>>
) {
    /**
     * This is a suspend call, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        try {
            val res = thakiApi.deleteSocialPost(DeletePostRequest(currentUid, review.id))
            if (res.status == "success") {
                // Assigning a new filtered list, rather than changing the old one, is what
                // notifies Compose readers. Every entry with a matching id is dropped.
                reviewsListDelegate.value = reviewsListDelegate.value.filter { it.id != review.id }
                Toast.makeText(context, if (isAr) "تم حذف التعليق بنجاح" else "Comment deleted successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, res.message ?: "Error", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, e.message ?: "Connection error", Toast.LENGTH_SHORT).show()
        }
    }
}

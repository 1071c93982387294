/*
 * Click handler that records the captured review as the delete target, then sets the
 * delete-confirmation flag to true. Nothing is deleted here; it only sets the two states that a
 * confirmation dialog reads.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem

internal class ReviewDeleteClickAction(private val review: SocialPostItem,
                                       private val selectedReviewForDeleteState: MutableState<SocialPostItem?>,
                                       private val showDeleteConfirmDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setSelectedReviewForDelete(selectedReviewForDeleteState, review)
        setShowDeleteConfirmDialog(showDeleteConfirmDialogState, true)
        return Unit
    }
}

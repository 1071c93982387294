/*
 * Click handler that writes the captured review's authorUid into the selected-profile-uid state
 * through setSelectedUserProfileUid; repeated clicks write the same value.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem

internal class ReviewAuthorClickAction(private val review: SocialPostItem,
                                       private val selectedUserProfileUidState: MutableState<String?>) : Function0<Unit> {
    override fun invoke() { setSelectedUserProfileUid(selectedUserProfileUidState, review.authorUid); return Unit }
}

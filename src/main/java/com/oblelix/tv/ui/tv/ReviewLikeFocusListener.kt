/*
 * Copies isFocused from each focus change into the review-like focus state through
 * setReviewLikeFocused, serving as a (FocusState) -> Unit callback.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ReviewLikeFocusListener(private val reviewLikeFocusedState: MutableState<Boolean>) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) { setReviewLikeFocused(reviewLikeFocusedState, it.isFocused); return Unit }
}

/*
 * Copies isFocused from each focus change into the review-item focus state through
 * setReviewItemFocused, serving as a (FocusState) -> Unit callback.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ReviewItemFocusListener(private val reviewItemFocusedState: MutableState<Boolean>) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) { setReviewItemFocused(reviewItemFocusedState, it.isFocused); return Unit }
}

/*
 * Focus callback that passes the shared MutableState and FocusState.hasFocus, true when the card
 * or a child holds focus, to updateCardFocus.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.ui.focus.FocusState
import androidx.compose.runtime.MutableState
import unnamed.*

internal class CardFocusObserver(
    private val cardFocusedDelegate: MutableState<Boolean>,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState): Unit {
        updateCardFocus(cardFocusedDelegate, focusState.hasFocus)
        return Unit
    }
}

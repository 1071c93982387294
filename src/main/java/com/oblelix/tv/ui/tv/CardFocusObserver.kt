package com.oblelix.tv.ui.tv

import unnamed.FocusInfo
import unnamed.MutableValue
import unnamed.UnaryFunction
import unnamed.UnitValue
import unnamed.*

internal class CardFocusObserver(
    private val cardFocusedDelegate: MutableValue<Boolean>,
) : UnaryFunction<FocusInfo, UnitValue> {
    /**
     * Runs on every focus change, so the flag is cleared when focus leaves as well as set when it
     * arrives.
     */
    override fun invoke(focusState: FocusInfo): UnitValue {
        updateCardFocus(cardFocusedDelegate, focusState.hasFocus())
        return UnitValue.INSTANCE
    }
}

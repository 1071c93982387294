package com.oblelix.tv.ui.tv

import unnamed.FocusInfo
import unnamed.MutableValue
import unnamed.UnaryFunction
import unnamed.UnitValue
import unnamed.*

internal class SeriesCardFocusObserver(
    private val cardFocusedDelegate: MutableValue<Boolean>,
) : UnaryFunction<FocusInfo, UnitValue> {
    /**
     * Fires on gaining and on losing focus, so the series card flag follows the current focus
     * state.
     */
    override fun invoke(focusState: FocusInfo): UnitValue {
        updateSeriesCardFocus(cardFocusedDelegate, focusState.hasFocus())
        return UnitValue.INSTANCE
    }
}

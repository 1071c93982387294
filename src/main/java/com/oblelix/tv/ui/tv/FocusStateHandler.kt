package com.oblelix.tv.ui.tv

import androidx.compose.ui.focus.FocusState
import androidx.compose.runtime.MutableState
import unnamed.*

/**
 * Feeds each focus change into the flag LazyItemContent reads to pick the card colour.
 */
internal class FocusStateHandler(
    private val isItemFocusedDelegate: MutableState<Boolean>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState): Unit {
        onFocusChanged(focusState)
        return Unit
    }

    fun onFocusChanged(focusState: FocusState) {
        setItemFocused(isItemFocusedDelegate, focusState.isFocused)
    }
}

/** The focus handler of a favourite movie tile or a searched profile row, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun focusStateHandler(isSelected: MutableState<*>): (FocusState) -> Unit = FocusStateHandler(isSelected as MutableState<Boolean>)

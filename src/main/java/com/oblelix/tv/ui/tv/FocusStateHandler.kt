package com.oblelix.tv.ui.tv

import unnamed.d64
import unnamed.g92
import androidx.compose.runtime.MutableState
import unnamed.*

/**
 * Feeds each focus change into the flag LazyItemContent reads to pick the card colour.
 */
internal class FocusStateHandler(
    private val isItemFocusedDelegate: d64<Boolean>
) : Function1<g92, Unit> {

    override fun invoke(focusState: g92): Unit {
        onFocusChanged(focusState)
        return Unit
    }

    fun onFocusChanged(focusState: g92) {
        setItemFocused(isItemFocusedDelegate, focusState.a())
    }
}

/** The focus handler of a favourite movie tile or a searched profile row, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun focusStateHandler(isSelected: MutableState<*>): (g92) -> Unit = FocusStateHandler(isSelected as d64<Boolean>)

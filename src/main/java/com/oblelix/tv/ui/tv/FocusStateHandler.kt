package com.oblelix.tv.ui.tv

import unnamed.d64
import unnamed.g92
import unnamed.ue2
import unnamed.y47
import androidx.compose.runtime.MutableState
import unnamed.*

/**
 * Feeds each focus change into the flag LazyItemContent reads to pick the card colour.
 */
internal class FocusStateHandler(
    private val isItemFocusedDelegate: d64<Boolean>
) : ue2<g92, y47> {

    override fun invoke(focusState: g92): y47 {
        onFocusChanged(focusState)
        return y47.a
    }

    fun onFocusChanged(focusState: g92) {
        setItemFocused(isItemFocusedDelegate, focusState.a())
    }
}

/** The focus handler of a favourite movie tile or a searched profile row, whose focus state is untyped. */
@Suppress("UNCHECKED_CAST")
internal fun focusStateHandler(isSelected: MutableState<*>): (g92) -> y47 = FocusStateHandler(isSelected as d64<Boolean>)

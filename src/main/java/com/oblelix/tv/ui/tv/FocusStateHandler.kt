package com.oblelix.tv.ui.tv

import unnamed.d64
import unnamed.g92
import unnamed.ue2
import unnamed.y47

/**
 * Feeds each focus change into the flag LazyItemContent reads to pick the card colour.
 */
internal class FocusStateHandler(
    private val isItemFocusedDelegate: d64<Boolean>
) : ue2<g92, y47> {

    override fun invoke(focusState: g92): y47 {
        invoke2(focusState)
        return y47.a
    }

    fun invoke2(focusState: g92) {
        setItemFocused(isItemFocusedDelegate, focusState.a())
    }
}

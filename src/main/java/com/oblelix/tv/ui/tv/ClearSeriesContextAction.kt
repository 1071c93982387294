package com.oblelix.tv.ui.tv

import unnamed.d64

/**
 * When invoked, sets the active context item to null.
 */
internal class ClearSeriesContextAction(
    private val activeContextItem: d64<Any?>
) : () -> Unit {
    override fun invoke() {
        setActiveContextItem(activeContextItem, null)
    }
}

package com.oblelix.tv.ui.tv

import unnamed.d64

/**
 * When invoked, stores this item as the active context item.
 */
internal class SeriesContextAction(
    private val item: Any,
    private val activeContextItem: d64<Any?>
) : () -> Unit {
    override fun invoke() {
        setActiveContextItem(activeContextItem, item)
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem

/**
 * Click handler for a series card. A locked item that has not been unlocked goes to onItemAccess
 * and never reaches onSeriesClick.
 */
internal class SeriesClickAction(
    private val isItemLocked: Boolean,
    private val isItemUnlocked: Boolean,
    private val onItemAccess: (Any) -> Unit,
    private val item: Any,
    private val onSeriesClick: (SeriesItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Locked items go through the access check unless they were already unlocked
        if (isItemLocked && !isItemUnlocked) {
            onItemAccess(item)
            return
        }
        // Throws ClassCastException if item is not a SeriesItem.
        onSeriesClick(item as SeriesItem)
    }
}

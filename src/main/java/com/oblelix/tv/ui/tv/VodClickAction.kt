package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem

/**
 * Click handler for a VOD card. A locked item that has not been unlocked goes to onItemAccess and
 * never reaches onVodClick.
 */
internal class VodClickAction(
    private val isItemLocked: Boolean,
    private val isItemUnlocked: Boolean,
    private val onItemAccess: (Any) -> Unit,
    private val item: Any,
    private val onVodClick: (VodItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Locked items go through the access check unless they were already unlocked
        if (isItemLocked && !isItemUnlocked) {
            onItemAccess(item)
            return
        }
        // Throws ClassCastException if item is not a VodItem.
        onVodClick(item as VodItem)
    }
}

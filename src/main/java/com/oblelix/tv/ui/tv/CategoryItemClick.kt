/*
 * Builds a click action for a category item. A locked item that is not unlocked goes to
 * onItemAccess. Otherwise the item is sent, by its runtime type, to the channel, VOD or series
 * callback.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import kotlin.Function0
import kotlin.Unit

internal class CategoryItemClick(val isItemLocked : Boolean, val isItemUnlocked : Boolean, val onItemAccess : (Any?) -> Unit, val item : Any?, val onChannelClick : (Channel) -> Unit, val onVodClick : (VodItem) -> Unit, val onSeriesClick : (SeriesItem) -> Unit) : Function0<Unit> {
    override fun invoke() {
        if (isItemLocked && !isItemUnlocked) {
            onItemAccess(item)
        } else {
            // An item of any other type, including null, matches no branch, so the click does
            // nothing.
            when (item) {
                is Channel -> {
                    onChannelClick(item)
                }
                is VodItem -> {
                    onVodClick(item)
                }
                is SeriesItem -> {
                    onSeriesClick(item)
                }
            }
        }
    }
}

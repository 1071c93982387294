/*
 * Click action for a channel: a locked, not unlocked item goes to onItemAccess. Otherwise item is
 * cast to Channel, which throws if it is not one.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import kotlin.Function0
import kotlin.Unit

internal class ChannelClickAction(val isItemLocked : Boolean, val isItemUnlocked : Boolean, val onItemAccess : (Any?) -> Unit, val item : Any?, val onChannelClick : (Channel) -> Unit) : Function0<Unit> {
    override fun invoke() {
        if (isItemLocked && !isItemUnlocked) {
            onItemAccess(item)
        } else {
            onChannelClick(item as Channel)
        }
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import unnamed.ue2

/**
 * Maps an index to its channel's key; an out-of-range index throws.
 */
class ItemKeyLookup(
    private val key: ue2<Channel, Any?>,
    private val items: List<Channel>
) : ue2<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem
import unnamed.ue2

/**
 * Maps an index to the key of items[index]; index must be in range.
 */
class VodItemKey(
    private val key: ue2<@ParameterName(name = "item") VodItem, Any>,
    private val items: List<VodItem>,
) : ue2<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}

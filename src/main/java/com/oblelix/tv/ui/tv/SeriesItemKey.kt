package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem
import unnamed.ue2

/**
 * Maps an index to the key of items[index]; index must be in range.
 */
class SeriesItemKey(
    private val key: ue2<@ParameterName(name = "item") SeriesItem, Any>,
    private val items: List<SeriesItem>,
) : ue2<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}

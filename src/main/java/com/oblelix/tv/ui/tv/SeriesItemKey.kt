/*
 * Adapts a per-item key function so it takes a list position instead of an item.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem

class SeriesItemKey(
    private val key: Function1<@ParameterName(name = "item") SeriesItem, Any>,
    private val items: List<SeriesItem>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // The key is never null; out-of-range indices throw.
        return key.invoke(items[index])
    }
}

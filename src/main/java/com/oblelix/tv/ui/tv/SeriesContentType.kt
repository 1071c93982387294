/*
 * Adapts a per-item content-type function so it takes a list position instead of an item.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem

class SeriesContentType(
    private val contentType: Function1<@ParameterName(name = "item") SeriesItem, Any?>,
    private val items: List<SeriesItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException; the result may be null.
        return contentType.invoke(items[index])
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem
import unnamed.ue2

/**
 * Maps an index to the content type of items[index]; null is allowed.
 */
class SeriesContentType(
    private val contentType: ue2<@ParameterName(name = "item") SeriesItem, Any?>,
    private val items: List<SeriesItem>,
) : ue2<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

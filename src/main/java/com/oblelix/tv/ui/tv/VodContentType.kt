package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem
import unnamed.ue2

/**
 * Maps an index to the content type of items[index]; null is allowed.
 */
class VodContentType(
    private val contentType: ue2<@ParameterName(name = "item") VodItem, Any?>,
    private val items: List<VodItem>,
) : ue2<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

package com.oblelix.tv.ui.tv

/**
 * Maps an index to its item's content type. The index must lie within items.
 */
class ItemContentTypeProvider(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

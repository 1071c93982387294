/*
 * Wraps an item-based content type function so it can be called with an index.
 */
package com.oblelix.tv.ui.tv

class TVLibraryItemsContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Turns a per-item content-type lambda into an index lookup over items.
 */
package com.oblelix.tv.ui.components

internal class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

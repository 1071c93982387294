/*
 * Maps a list index to contentType of items[index]; out-of-range indexes throw.
 */
package com.oblelix.tv.ui.components

internal class ItemContentTypeAtNested(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Maps a list index to the content type of the item there; bad indexes throw.
 */
package com.oblelix.tv.ui.tv

class ContentTypeItemLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

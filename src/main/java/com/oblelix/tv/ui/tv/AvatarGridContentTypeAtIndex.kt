/*
 * Maps an index to contentType of items[index]; out-of-range indexes throw.
 */
package com.oblelix.tv.ui.tv

class AvatarGridContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

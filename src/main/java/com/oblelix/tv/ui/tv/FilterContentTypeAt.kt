/*
 * Maps a list index to a content type by passing the string at that index to contentType.
 */
package com.oblelix.tv.ui.tv

class FilterContentTypeAt(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

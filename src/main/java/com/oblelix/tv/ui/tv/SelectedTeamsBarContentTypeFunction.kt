/*
 * Maps a list index to contentType(items[index]); an index outside items throws.
 */
package com.oblelix.tv.ui.tv

class SelectedTeamsBarContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

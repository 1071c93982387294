/*
 * Maps a list index to key(items[index]); an index outside items throws.
 */
package com.oblelix.tv.ui.tv

class SelectedTeamsBarKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

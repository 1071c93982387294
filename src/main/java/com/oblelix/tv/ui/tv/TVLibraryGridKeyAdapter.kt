/*
 * Wraps an item-based key function so it can be called with an index.
 */
package com.oblelix.tv.ui.tv

class TVLibraryGridKeyAdapter(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

/*
 * Maps a list index to the key of the item there.
 */
package com.oblelix.tv.ui.tv

class KeyedItemLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}

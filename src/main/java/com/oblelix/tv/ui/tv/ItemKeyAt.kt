/*
 * Maps a list index to the key of the item at that index.
 */
package com.oblelix.tv.ui.tv

class ItemKeyAt(
    private val key: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(items[index])
}

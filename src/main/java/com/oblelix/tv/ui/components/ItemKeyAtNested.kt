/*
 * Maps a list index to key applied to items[index].
 */
package com.oblelix.tv.ui.components

internal class ItemKeyAtNested(private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

/*
 * Maps a list index to the key result for the item at that index; a non-Number argument throws
 * ClassCastException.
 */
package com.oblelix.tv.ui.components


class ItemKeyLookup(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Any?, Any?> {
    fun invoke(index: Int): Any? {
        return this.key.invoke(this.items[index])
    }

    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}

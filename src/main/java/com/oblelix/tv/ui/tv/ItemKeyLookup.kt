/*
 * Turns a per-item key function into one that takes a list index.
 */
package com.oblelix.tv.ui.tv

internal class ItemKeyLookup(private val key: Function1<Any?, Any>, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}

/*
 * Turns an index into a key by applying key to items[index].
 */
package com.oblelix.tv.ui.tv


class RowKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = key.invoke(items[index])
}

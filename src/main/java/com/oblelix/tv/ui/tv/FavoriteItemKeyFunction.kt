/*
 * Turns an item key function into an index key function: a Number index selects items[index],
 * whose key is returned.
 */
package com.oblelix.tv.ui.tv


class FavoriteItemKeyFunction(
    private val key: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Any?, Any?> {
    fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }

    // Bridge method for erased signature
    override fun invoke(p0: Any?): Any? {
        return invoke((p0 as Number).toInt())
    }
}

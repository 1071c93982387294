package com.oblelix.tv.ui.tv

import unnamed.SingleArgFunction

class FavoriteItemKeyFunction(
    private val key: SingleArgFunction,
    private val items: List<*>
) : SingleArgFunction {
    /**
     * Returns the key of the item at this position; an out-of-range index throws.
     */
    fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }

    // Bridge method for erased signature
    override fun invoke(p0: Any?): Any? {
        return invoke((p0 as Number).toInt())
    }
}

package com.oblelix.tv.ui.tv

import unnamed.UnaryFunction

class RowKeyLookup(
    private val key: UnaryFunction<Any?, Any?>,
    private val items: List<*>,
) : UnaryFunction<Int, Any?> {
    /**
     * Resolves the key for position index; an index outside items throws
     * IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int): Any? = key.invoke(items[index])
}

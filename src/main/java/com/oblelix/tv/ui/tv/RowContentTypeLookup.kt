package com.oblelix.tv.ui.tv

import unnamed.UnaryFunction

class RowContentTypeLookup(
    private val contentType: UnaryFunction<Any?, Any?>,
    private val items: List<*>,
) : UnaryFunction<Int, Any?> {
    /**
     * Resolves the content type for position index; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}

package com.oblelix.tv.ui.tv

import unnamed.UnaryFunction

class SectionContentTypeLookup(
    private val contentType: UnaryFunction<Any?, Any?>,
    private val items: List<*>,
) : UnaryFunction<Int, Any?> {
    /**
     * Maps a position to contentType(items[index]); an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}

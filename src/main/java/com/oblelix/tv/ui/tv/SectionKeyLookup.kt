package com.oblelix.tv.ui.tv

import unnamed.UnaryFunction

class SectionKeyLookup(
    private val key: UnaryFunction<Any?, Any?>,
    private val items: List<*>,
) : UnaryFunction<Int, Any?> {
    /**
     * Maps a position to key(items[index]); an index outside items throws
     * IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int): Any? = key.invoke(items[index])
}

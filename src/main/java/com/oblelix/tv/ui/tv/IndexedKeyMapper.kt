/*
 * Turns a grid index into the key function's result for items[index]; the generic invoke requires
 * a Number index.
 */
package com.oblelix.tv.ui.tv


class IndexedKeyMapper(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Any?, Any?> {
    fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }

    override fun invoke(obj: Any?): Any? {
        return invoke((obj as Number).toInt())
    }
}

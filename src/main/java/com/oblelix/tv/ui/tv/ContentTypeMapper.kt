/*
 * Turns a grid index into the contentType result for items[index]; the generic invoke requires a
 * Number index.
 */
package com.oblelix.tv.ui.tv


class ContentTypeMapper(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Any?, Any?> {
    fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

    override fun invoke(obj: Any?): Any? {
        return invoke((obj as Number).toInt())
    }
}

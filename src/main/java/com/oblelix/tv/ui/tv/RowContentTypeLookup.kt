/*
 * Turns an index into a content type by applying contentType to items[index].
 */
package com.oblelix.tv.ui.tv


class RowContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}

/*
 * Wraps a per-item content-type function as a lookup by index into a fixed list, so the list
 * throws on an index out of range.
 */
package com.oblelix.tv.ui.tv

import kotlin.jvm.functions.Function1

class ItemContentTypeProvider(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

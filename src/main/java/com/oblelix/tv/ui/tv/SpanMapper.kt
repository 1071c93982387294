/*
 * Turns an index into a GridItemSpan by applying span to the g83 scope and items[index]. It then
 * reads field a of the al2 result as a Long and narrows it to Int, which keeps only the low 32
 * bits.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.lazy.grid.GridItemSpan
import unnamed.al2
import unnamed.g83
import unnamed.*

class SpanMapper(
    private val span: Function2<Any?, Any?, Any?>,
    private val items: List<Any?>,
) : Function2<Any?, Any?, Any?> {
    fun spanAt(scope: g83, index: Int): Long {
        return (span.invoke(scope, items[index]) as al2).a
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return GridItemSpan(spanAt(obj as g83, (obj2 as Number).toInt()).toInt())
    }
}

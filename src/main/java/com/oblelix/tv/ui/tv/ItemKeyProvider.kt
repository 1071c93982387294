/*
 * Wraps a per-item key function as a lookup by index into a fixed list; an index out of range
 * throws.
 */
package com.oblelix.tv.ui.tv

import kotlin.jvm.functions.Function1

class ItemKeyProvider(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}

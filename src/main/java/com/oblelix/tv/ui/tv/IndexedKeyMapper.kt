package com.oblelix.tv.ui.tv

import unnamed.RawFunction1 as ue2

/**
 * Turns a per-item key function into a per-index one. The index must lie within items.
 */
class IndexedKeyMapper(
    private val key: ue2,
    private val items: List<Any?>,
) : ue2 {
    fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }

    override fun invoke(obj: Any?): Any? {
        return invoke((obj as Number).toInt())
    }
}

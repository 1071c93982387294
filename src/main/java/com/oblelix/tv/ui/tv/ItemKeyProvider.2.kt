package com.oblelix.tv.ui.tv

/**
 * Maps an index to its item's key. The index must lie within items.
 */
class ItemKeyProvider(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}

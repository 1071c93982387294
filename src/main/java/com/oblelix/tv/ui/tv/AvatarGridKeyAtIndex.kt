/*
 * Maps an index to key of items[index]; out-of-range indexes throw.
 */
package com.oblelix.tv.ui.tv

class AvatarGridKeyAtIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/*
 * Maps a list index to a key by passing the string at that index to key.
 */
package com.oblelix.tv.ui.tv

class FilterKeyAt(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

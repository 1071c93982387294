package com.oblelix.tv.ui.tv

/**
 * The internal item key lookup if the given key is not null
 */
private class SeasonItemsKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps a list position to its item's key; index must be within items.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}

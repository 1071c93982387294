package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SportMatchItem

/**
 * Maps a list index to key(item) for the item at that index.
 */
class MatchKeyAt(
    private val key: (SportMatchItem) -> Any,
    private val items: List<SportMatchItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

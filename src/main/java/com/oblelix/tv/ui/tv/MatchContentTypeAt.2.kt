package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SportMatchItem

/**
 * Maps a list index to the content type of the item at that index.
 */
class MatchContentTypeAt(
    private val contentType: (SportMatchItem) -> Any?,
    private val items: List<SportMatchItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

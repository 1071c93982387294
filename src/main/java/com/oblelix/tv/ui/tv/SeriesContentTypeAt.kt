/*
 * Maps a list index to a content type by passing the FavoriteItem at that index to contentType.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

class SeriesContentTypeAt(
    private val contentType: (FavoriteItem) -> Any?,
    private val items: List<FavoriteItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

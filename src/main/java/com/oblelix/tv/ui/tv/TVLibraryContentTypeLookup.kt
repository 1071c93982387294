/*
 * Adapts a per-item content-type function into an index lookup over the given list.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.DownloadItem

internal class TVLibraryContentTypeLookup(
    private val contentType: (DownloadItem) -> Any?,
    private val items: List<DownloadItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}

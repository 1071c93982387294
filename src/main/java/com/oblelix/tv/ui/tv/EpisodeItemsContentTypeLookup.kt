package com.oblelix.tv.ui.tv

/**
 * The internal item content type lookup if the given content type is not null
 */
internal class EpisodeItemsContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps a list position to its episode's content type; index must be within items.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}

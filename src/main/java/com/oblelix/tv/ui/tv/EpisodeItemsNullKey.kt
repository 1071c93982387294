package com.oblelix.tv.ui.tv

/**
 * The internal item key to use if key is null
 */
internal object EpisodeItemsNullKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so no episode gets its own key.
     */
    override fun invoke(item: Any?) = null
}

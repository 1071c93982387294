package com.oblelix.tv.ui.tv

/**
 * The internal item key to use if key is null
 */
private object SeasonItemsNullKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so no item gets its own key.
     */
    override fun invoke(item: Any?) = null
}

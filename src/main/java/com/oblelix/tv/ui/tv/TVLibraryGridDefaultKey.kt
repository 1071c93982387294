/*
 * Default key function that returns null for every item.
 */
package com.oblelix.tv.ui.tv

object TVLibraryGridDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

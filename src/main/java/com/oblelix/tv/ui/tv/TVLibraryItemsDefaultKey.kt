/*
 * Key function that yields null for any item it is given.
 */
package com.oblelix.tv.ui.tv

object TVLibraryItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

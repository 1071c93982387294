/*
 * Returns null as the key for every item, whatever it is given.
 */
package com.oblelix.tv.ui.tv

object TeamSelectionGridDefaultKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}

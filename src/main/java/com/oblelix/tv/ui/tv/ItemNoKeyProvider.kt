/*
 * Supplies a key function that returns null for every item.
 */
package com.oblelix.tv.ui.tv

object ItemNoKeyProvider : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

/*
 * Returns null for every item, whatever value is passed in.
 */
package com.oblelix.tv.ui.components

internal object NullItemKeyNested : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

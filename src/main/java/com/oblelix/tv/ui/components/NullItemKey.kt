/*
 * Key function that ignores its item and always returns null.
 */
package com.oblelix.tv.ui.components

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

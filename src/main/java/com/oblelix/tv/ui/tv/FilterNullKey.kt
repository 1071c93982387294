/*
 * A key function that ignores its argument and always returns null.
 */
package com.oblelix.tv.ui.tv

object FilterNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

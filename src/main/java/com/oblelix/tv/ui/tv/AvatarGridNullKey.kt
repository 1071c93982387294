/*
 * Key function that ignores its argument and always returns null.
 */
package com.oblelix.tv.ui.tv

object AvatarGridNullKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}

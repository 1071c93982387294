/*
 * Stateless function that ignores its argument and always returns null.
 */
package com.oblelix.tv.ui.components


object NoItemKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}

/*
 * Returns null for every argument, ignoring its input entirely.
 */
package com.oblelix.tv.ui.tv


object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Void? {
        return null
    }
}

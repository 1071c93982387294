/*
 * A one-argument function that ignores its argument and always returns null.
 */
package com.oblelix.tv.ui.tv


object FavoriteNoContentType : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return null
    }
}

package com.oblelix.tv.ui.tv

import unnamed.SingleArgFunction

/**
 * Returns null for every item, so all favourites share one content type.
 */
object FavoriteNoContentType : SingleArgFunction {
    override fun invoke(p0: Any?): Any? {
        return null
    }
}

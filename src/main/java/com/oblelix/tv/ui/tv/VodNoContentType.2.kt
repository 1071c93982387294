package com.oblelix.tv.ui.tv

import unnamed.SingleArgFunction

/**
 * Returns null for every item, so all items share one content type.
 */
object VodNoContentType : SingleArgFunction {
    override fun invoke(p0: Any?): Any? {
        return null as Void?
    }
}

package com.oblelix.tv.ui.tv

import unnamed.ue2

/**
 * Always returns null, for every item, null included.
 */
object NullKeyProvider : ue2<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}

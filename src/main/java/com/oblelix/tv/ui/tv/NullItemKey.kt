package com.oblelix.tv.ui.tv

import unnamed.RawFunction1 as ue2

/**
 * Returns null for every argument, so every item gets a null key.
 */
object NullItemKey : ue2 {
    override fun invoke(p0: Any?): Void? {
        return null
    }
}

package com.oblelix.tv.ui.tv

import unnamed.ue2

/** Item function that yields no value for any item. */
object NullItemKey : ue2 {
    /**
     * Returns null for every argument, including null.
     */
    override fun invoke(p1: Any?): Void? = null
}

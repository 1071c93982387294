package com.oblelix.tv.ui.tv

import kotlin.jvm.functions.Function1

/**
 * This key function returns null for every item, whatever its type.
 */
object NullItemKey : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}

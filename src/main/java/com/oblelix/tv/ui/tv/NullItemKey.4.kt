package com.oblelix.tv.ui.tv

/**
 * Maps every item to null, so all items share the same null value.
 */
internal object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}

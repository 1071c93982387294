package com.oblelix.tv.ui.tv

/**
 * Gives every item a null key, so no item carries a key of its own.
 */
object NullItemKey : Function1<Any, Nothing?> {
    override operator fun invoke(it: Any): Nothing? = null
}

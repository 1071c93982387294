package com.oblelix.tv.ui.tv

import unnamed.UnaryFunction

/**
 * A key function that returns null for any item passed in.
 */
object RowDefaultKey : UnaryFunction<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

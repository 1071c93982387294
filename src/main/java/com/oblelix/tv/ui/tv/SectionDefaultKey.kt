package com.oblelix.tv.ui.tv

import unnamed.UnaryFunction

/**
 * A key function that returns null for every item, whatever its type.
 */
object SectionDefaultKey : UnaryFunction<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

package com.oblelix.tv.ui.components

import unnamed.OneArgFunction

/**
 * Gives every item a null value, whatever the input.
 */
object NoItemKey : OneArgFunction {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}

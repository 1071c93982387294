/*
 * A key function that returns null for every item, whatever is passed.
 */
package com.oblelix.tv.ui.tv


object NullKeyProvider : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}

/*
 * Key function that returns null for any item it is given.
 */
package com.oblelix.tv.ui.tv


object SectionDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

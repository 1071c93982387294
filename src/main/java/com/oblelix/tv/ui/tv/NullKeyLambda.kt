/*
 * Key function that returns null for every item it receives.
 */
package com.oblelix.tv.ui.tv

object NullKeyLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

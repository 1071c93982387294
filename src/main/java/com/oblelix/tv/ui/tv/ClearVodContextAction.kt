/*
 * Clears the VOD context selection by passing null to setActiveContextItem.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState

internal class ClearVodContextAction(
    private val activeContextItem: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        setActiveContextItem(activeContextItem, null)
    }
}

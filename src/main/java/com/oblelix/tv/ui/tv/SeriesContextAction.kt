/*
 * Marks its item as the active series context item through setActiveContextItem;
 * ClearSeriesContextAction resets it to null.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState

internal class SeriesContextAction(
    private val item: Any,
    private val activeContextItem: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        setActiveContextItem(activeContextItem, item)
    }
}

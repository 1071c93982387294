/*
 * When invoked, writes null into the given activeContextItemDelegate, so Compose readers of that
 * state then see no active item.
 */
package com.oblelix.tv.ui.tv

import kotlin.Function0
import kotlin.Unit
import androidx.compose.runtime.MutableState

internal class ClearActiveContextItem(val activeContextItemDelegate : MutableState<Any?>) : Function0<Unit> {
    override fun invoke() {
        activeContextItemDelegate.value = null
    }
}

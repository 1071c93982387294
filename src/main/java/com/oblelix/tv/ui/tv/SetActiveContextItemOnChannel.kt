/*
 * When invoked, stores item in activeContextItemDelegate, replacing any earlier value, including
 * null or another item.
 */
package com.oblelix.tv.ui.tv

import kotlin.Function0
import kotlin.Unit
import androidx.compose.runtime.MutableState

internal class SetActiveContextItemOnChannel(val item : Any?, val activeContextItemDelegate : MutableState<Any?>) : Function0<Unit> {
    override fun invoke() {
        activeContextItemDelegate.value = item
    }
}

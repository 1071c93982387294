/*
 * Copies isFocused from each focus change into the held delete-focus state through
 * setDeleteFocused, so the class can serve as a (FocusState) -> Unit callback.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class DeleteFocusListener(private val deleteFocusedState: MutableState<Boolean>) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) { setDeleteFocused(deleteFocusedState, it.isFocused); return Unit }
}

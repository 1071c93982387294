/*
 * Focus callback that copies whether the element is focused into shared state, such as the
 * itemFocused flag that DownloadMovieItem reads.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusChangedListener(
    private val itemFocused: MutableState<Boolean>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        itemFocused.value = focusState.isFocused
    }
}

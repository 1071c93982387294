package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import unnamed.g92

/**
 * Copies state.a() into likeFocused each time it is invoked.
 */
internal class LikeFocusHandler(
    private val likeFocused: MutableState<Boolean>
) : (g92) -> Unit {
    override fun invoke(state: g92) {
        likeFocused.value = state.a()
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import kotlin.Function1
import kotlin.Unit
import androidx.compose.ui.focus.FocusState
import unnamed.*

/**
 * Reports only when it.isFocused is true. item must be a Channel, or the cast throws.
 */
internal class ChannelFocusHandler(val onChannelFocused : (Channel) -> Unit, val item : Any?) : Function1<FocusState, Unit> {
    override fun invoke(it : FocusState) {
        if (it.isFocused) {
            onChannelFocused(item as Channel)
        }
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import kotlin.Function1
import kotlin.Unit
import unnamed.g92
import unnamed.*

/**
 * Reports only when it.a() is true. item must be a Channel, or the cast throws.
 */
internal class ChannelFocusHandler(val onChannelFocused : (Channel) -> Unit, val item : Any?) : Function1<g92, Unit> {
    override fun invoke(it : g92) {
        if (it.a()) {
            onChannelFocused(item as Channel)
        }
    }
}

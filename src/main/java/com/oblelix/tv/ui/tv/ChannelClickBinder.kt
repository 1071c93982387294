/*
 * Adapts a one-argument channel callback to a no-argument click by fixing the channel when the
 * binder is built.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel

/**
 * Binds one channel to the callback so the click handler takes no arguments.
 */
private class ChannelClickBinder(private val onChannelClick: (Channel) -> Unit, private val channel: Channel) : () -> Unit {
    override fun invoke() {
        onChannelClick(channel)
    }
}

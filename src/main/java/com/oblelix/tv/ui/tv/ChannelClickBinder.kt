package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel

/**
 * Binds one channel to the callback so the click handler takes no arguments.
 */
private class ChannelClickAction2(private val onChannelClick: (Channel) -> Unit, private val channel: Channel) : () -> Unit {
    override fun invoke() {
        onChannelClick(channel)
    }
}

/** The plain click binder of a channel item, under the name its callers use. */
internal fun ChannelClickAction(onChannelClick: (Channel) -> Unit, channel: Channel): () -> Unit =
    ChannelClickAction2(onChannelClick, channel)

/*
 * Series channel action whose invoke ignores the channel and does nothing.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel

internal object NoOpSeriesChannelAction : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
    }
}

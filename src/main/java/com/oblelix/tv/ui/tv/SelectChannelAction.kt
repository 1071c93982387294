package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import unnamed.se2
import unnamed.ue2
import unnamed.y47
import unnamed.*

/**
 * Binds one channel to the select callback, so a click needs no argument.
 */
internal class SelectChannelAction(
    private val onSelect: ue2<in Channel, y47>,
    private val channel: Channel
) : se2<y47> {

    override fun invoke(): y47 {
        invoke2()
        return y47.a
    }

    fun invoke2() {
        onSelect.invoke(channel)
    }
}

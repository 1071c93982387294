/*
 * A no-argument callback that passes its captured channel to onSelect each time it is invoked.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import unnamed.*

internal class SelectChannelAction(
    private val onSelect: Function1<in Channel, Unit>,
    private val channel: Channel
) : Function0<Unit> {

    override fun invoke(): Unit {
        select()
        return Unit
    }

    fun select() {
        onSelect.invoke(channel)
    }
}

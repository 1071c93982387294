/*
 * Maps a list index to the content type of items[index]; out-of-range indexes throw.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel

class ContentTypeLookup(
    private val contentType: Function1<Channel, Any?>,
    private val items: List<Channel>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

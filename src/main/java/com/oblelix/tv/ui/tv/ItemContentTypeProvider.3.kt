package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.CommentItem
import unnamed.ue2

/** Maps a list index to the content type of the item at that index. */
class ItemContentTypeProvider(
    private val contentType: ue2,
    private val items: List<CommentItem>
) : ue2 {
    /**
     * An index outside items throws IndexOutOfBoundsException. The contentType function receives
     * the item, not the index.
     */
    fun invoke(index: Int): Any? = contentType.invoke(items[index])

    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.CommentItem
import unnamed.ue2

/** Maps a list index to the key of the item at that index. */
class ItemKeyProvider(
    private val key: ue2,
    private val items: List<CommentItem>
) : ue2 {
    /**
     * An index outside items throws IndexOutOfBoundsException. The key function receives the item,
     * not the index.
     */
    fun invoke(index: Int): Any? = key.invoke(items[index])

    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())
}

/*
 * Maps a Number index to items[index] in a FavoriteItem list and returns that item's key from the
 * wrapped function.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem


class VodItemKeyFunction(
    private val key: Function1<Any?, Any?>,
    private val items: List<FavoriteItem>
) : Function1<Any?, Any?> {
    fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }

    // Bridge method for erased signature
    override fun invoke(p0: Any?): Any? {
        return invoke((p0 as Number).toInt())
    }
}

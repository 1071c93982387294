package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

import unnamed.NoArgFunction
import unnamed.TriFunction
import unnamed.UnitValue

internal class VodClickAction(private val onVODClick: TriFunction<Int, String, String, UnitValue>?, private val fav: FavoriteItem) : NoArgFunction<UnitValue> {
    override fun invoke(): UnitValue {
        // With no onVODClick callback the click does nothing; otherwise it passes id, title and
        // poster in that order.
        onVODClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster)
        return UnitValue.INSTANCE
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

import unnamed.NoArgFunction
import unnamed.TriFunction
import unnamed.UnitValue

internal class SeriesClickAction(private val onSeriesClick: TriFunction<Int, String, String, UnitValue>?, private val fav: FavoriteItem) : NoArgFunction<UnitValue> {
    override fun invoke(): UnitValue {
        // A null onSeriesClick makes the click a no-op; arguments go as id, title, poster.
        onSeriesClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster)
        return UnitValue.INSTANCE
    }
}

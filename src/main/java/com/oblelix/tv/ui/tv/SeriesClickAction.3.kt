package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

import kotlin.jvm.functions.Function0 as NoArgFunction
import unnamed.TriFunction
import unnamed.UnitValue
import unnamed.*

internal class SeriesClickAction3(private val onSeriesClick: TriFunction<Int, String, String, UnitValue>?, private val fav: FavoriteItem) : NoArgFunction<UnitValue> {
    override fun invoke(): UnitValue {
        // A null onSeriesClick makes the click a no-op; arguments go as id, title, poster.
        onSeriesClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster ?: "")
        return UnitValue.INSTANCE
    }
}

/** The click of a favourite series tile, under the name its callers use. */
internal fun SeriesClickAction(onSeriesClick: TriFunction<Int, String, String, UnitValue>?, fav: FavoriteItem): NoArgFunction<UnitValue> =
    SeriesClickAction3(onSeriesClick, fav)

/*
 * Turns a favourite item and an optional series callback into a no-argument click action, with
 * SeriesClickAction as its factory; a null poster reaches the callback as an empty string, so the
 * third argument is never null.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

import unnamed.*

internal class FavoriteSeriesClickAction(private val onSeriesClick: Function3<Int, String, String, Unit>?, private val fav: FavoriteItem) : Function0<Unit> {
    override fun invoke(): Unit {
        // A null onSeriesClick makes the click a no-op; arguments go as id, title, poster.
        onSeriesClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster ?: "")
        return Unit
    }
}

/** The click of a favourite series tile, under the name its callers use. */
internal fun SeriesClickAction(onSeriesClick: Function3<Int, String, String, Unit>?, fav: FavoriteItem): Function0<Unit> =
    FavoriteSeriesClickAction(onSeriesClick, fav)

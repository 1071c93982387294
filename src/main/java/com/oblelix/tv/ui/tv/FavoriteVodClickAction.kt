/*
 * Builds the click action for a favourite movie tile: the action keeps the item and an optional
 * callback, and a null poster is sent as an empty string. VodClickAction and vodClickHandler both
 * return a new FavoriteVodClickAction from the same two inputs, so each call gives a fresh object.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

import unnamed.*

internal class FavoriteVodClickAction(private val onVODClick: Function3<Int, String, String, Unit>?, private val fav: FavoriteItem) : Function0<Unit> {
    override fun invoke(): Unit {
        // With no onVODClick callback the click does nothing; otherwise it passes id, title and
        // poster in that order.
        onVODClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster ?: "")
        return Unit
    }
}

/** The click of a favourite movie tile, under the name its callers use. */
internal fun VodClickAction(onVODClick: Function3<Int, String, String, Unit>?, fav: FavoriteItem): Function0<Unit> =
    FavoriteVodClickAction(onVODClick, fav)

/** The click of a favourite movie tile, under the name the compiled tile uses. */
internal fun vodClickHandler(onVODClick: ((Int, String, String) -> Unit)?, fav: FavoriteItem): Function0<Unit> = FavoriteVodClickAction(onVODClick, fav)

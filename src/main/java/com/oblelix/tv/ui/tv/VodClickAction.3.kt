package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.FavoriteItem

import kotlin.jvm.functions.Function0 as NoArgFunction
import unnamed.TriFunction
import unnamed.UnitValue
import unnamed.*

internal class VodClickAction3(private val onVODClick: TriFunction<Int, String, String, UnitValue>?, private val fav: FavoriteItem) : NoArgFunction<UnitValue> {
    override fun invoke(): UnitValue {
        // With no onVODClick callback the click does nothing; otherwise it passes id, title and
        // poster in that order.
        onVODClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster ?: "")
        return UnitValue.INSTANCE
    }
}

/** The click of a favourite movie tile, under the name its callers use. */
internal fun VodClickAction(onVODClick: TriFunction<Int, String, String, UnitValue>?, fav: FavoriteItem): NoArgFunction<UnitValue> =
    VodClickAction3(onVODClick, fav)

/** The click of a favourite movie tile, under the name the compiled tile uses. */
internal fun vodClickHandler(onVODClick: ItemCallback?, fav: FavoriteItem): NoArgFunction<UnitValue> = VodClickAction3(onVODClick, fav)

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem

/**
 * Binds one movie to the callback so the click handler takes no arguments.
 */
private class VodClickAction(private val onVodClick: (VodItem) -> Unit, private val movie: VodItem) : () -> Unit {
    override fun invoke() {
        onVodClick(movie)
    }
}

/*
 * Wraps a movie and its click callback in a no-argument function, so a click handler calls
 * onVodClick with that movie.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem

/**
 * Binds one movie to the callback so the click handler takes no arguments.
 */
private class VodClickBinder(private val onVodClick: (VodItem) -> Unit, private val movie: VodItem) : () -> Unit {
    override fun invoke() {
        // Every call passes the movie captured at construction.
        onVodClick(movie)
    }
}

/** The plain click binder of a movie item, under the name its callers use. */
internal fun VodClickAction(onVodClick: (VodItem) -> Unit, movie: VodItem): () -> Unit = VodClickBinder(onVodClick, movie)

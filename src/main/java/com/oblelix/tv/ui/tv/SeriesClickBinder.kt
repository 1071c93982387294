package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem

/**
 * Binds one series to the callback so the click handler takes no arguments.
 */
private class SeriesClickBinder(private val onSeriesClick: (SeriesItem) -> Unit, private val series: SeriesItem) : () -> Unit {
    override fun invoke() {
        onSeriesClick(series)
    }
}

/** The plain click binder of a series item, under the name its callers use. */
internal fun SeriesClickAction(onSeriesClick: (SeriesItem) -> Unit, series: SeriesItem): () -> Unit =
    SeriesClickBinder(onSeriesClick, series)

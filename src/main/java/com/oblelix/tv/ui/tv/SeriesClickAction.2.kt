package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem

/**
 * Binds one series to the callback so the click handler takes no arguments.
 */
private class SeriesClickAction(private val onSeriesClick: (SeriesItem) -> Unit, private val series: SeriesItem) : () -> Unit {
    override fun invoke() {
        onSeriesClick(series)
    }
}

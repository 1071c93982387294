package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.DownloadItem

import androidx.compose.runtime.MutableState

internal class ToggleSeriesAction(
    private val isExpanded: Boolean,
    private val series: DownloadItem,
    private val expandedSeriesId: MutableState<Int?>
) : Function0<Unit> {

    override fun invoke() {
        // Tapping the open series collapses it. Tapping another replaces the id, so at most one
        // series is expanded.
        expandedSeriesId.value = if (isExpanded) null else series.seriesId
    }
}

/** The series card's expand/collapse click, under the name the library row uses. */
internal typealias TVLibraryExpandClick = ToggleSeriesAction

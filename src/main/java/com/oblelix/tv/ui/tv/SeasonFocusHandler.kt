/*
 * Focus listener for a season tab: when the tab gains focus, it records the tab's index, selects
 * its season and swaps the shown episodes to that season's list.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.oblelix.tv.data.models.Episode

internal class SeasonFocusHandler(
    private val index: Int,
    private val seasonKey: String,
    private val seasonFocusedIndex: MutableState<Int>,
    private val selectedSeason: MutableState<String>,
    private val seasons: MutableState<Map<String, List<Episode>>>,
    private val episodesList: MutableState<List<Episode>>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            seasonFocusedIndex.value = index
            selectedSeason.value = seasonKey
            // A key absent from the map shows an empty list rather than the previous season's
            // episodes.
            episodesList.value = seasons.value[seasonKey] ?: emptyList()
        }
    }
}

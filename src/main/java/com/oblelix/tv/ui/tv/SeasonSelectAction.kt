/*
 * Click action for a season tab: it selects the season and shows its episodes like the focus
 * handler does, but leaves the focused index alone, and an unknown key yields an empty list.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.models.Episode

internal class SeasonSelectAction(
    private val seasonKey: String,
    private val selectedSeason: MutableState<String>,
    private val seasons: MutableState<Map<String, List<Episode>>>,
    private val episodesList: MutableState<List<Episode>>
) : () -> Unit {
    override fun invoke() {
        selectedSeason.value = seasonKey
        episodesList.value = seasons.value[seasonKey] ?: emptyList()
    }
}

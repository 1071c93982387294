package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.oblelix.tv.ui.components.TVFocusableCard

/**
 * Item of the league filter list: a focusable card that selects its league when clicked.
 * Each entry pairs the league key with its label.
 */
internal class LeagueFilterItem(private val items: List<Pair<String, String>>, private val selectedLeagueFilter: MutableState<String>) {
  @Composable
  operator fun invoke(index: Int) {
    val league = items[index]
    val leagueKey = league.first
    val leagueName = league.second
    // Selection compares the key, not the label, so leagues with the same label stay distinct.
    val isSelected = selectedLeagueFilter.value == leagueKey
    // remember(leagueKey) keeps the same click lambda across recompositions until the key changes.
    TVFocusableCard(
      onClick = remember(leagueKey) { { selectedLeagueFilter.value = leagueKey } },
      modifier = Modifier.wrapContentWidth(),
      content = { Row { LeagueChipContent(isSelected, leagueName)(this, it) } },
    )
  }
}

package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.ui.components.TVFocusableCard

/**
 * Card for a single sports match. Live and finished states are derived from the match status code.
 */
internal class MatchItem(private val items: List<SportMatchItem>, private val isAr: Boolean) {
  @Composable
  operator fun invoke(index: Int) {
    val item = items[index]
    // "P" is a shootout under way (live), "PEN" a match that ended after one (finished).
    val isLive = listOf("1H", "HT", "2H", "LIVE", "ET", "P").contains(item.status)
    val isFinished = listOf("FT", "AET", "PEN", "FINISHED").contains(item.status)
    // Clicking does nothing.
    TVFocusableCard(
      onClick = {},
      modifier = Modifier.fillMaxWidth(1.0f),
      content = { Row { MatchCardContent(item, isLive, isFinished, isAr)(this, it) } },
    )
  }
}

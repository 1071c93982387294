package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.models.Episode

/**
 * A single season button in the seasons row, e.g. "Season 1".
 */
class SeasonItemContent(
    private val items: List<String>,
    private val seasons: MutableState<Map<String, List<Episode>>>,
    private val selectedSeason: MutableState<String?>,
    private val seasonFocusedIndex: MutableState<Int>,
    private val episodesList: MutableState<List<Episode>>,
    private val isAr: Boolean
) {
    /**
     * The index must be valid for items. The focus color is checked before the selection color, so
     * a focused season shows orange even when selected. seasonIndex is the label's position among
     * the map's keys, or -1 when the label is not a key.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // The current season item
        val seasonItem = items[index]
        // The currently season index
        val seasonIndex = seasons.value.keys.toList().indexOf(seasonItem)
        // Whether this season is the selected one
        val isSelected = selectedSeason.value == seasonItem
        // We calculate the background
        val background = when {
            // season item focused? change background color to orange
            seasonFocusedIndex.value == seasonIndex -> Color(0xFFFF7B00)
            // season item is selected? change background color to dark blue
            isSelected -> Color(0xFF0F2A4D)
            // otherwise, use default background color, which is dark grey
            else -> Color(0xFF1A202C)
        }

        // Track the focused season and show its episodes
        val onFocusChanged = remember(seasonIndex, seasonItem) {
            { focusState: FocusState ->
                if (focusState.isFocused) {
                    // Focusing a season also selects it and swaps in its episodes, so moving focus
                    // along the row updates the episode list without a click.
                    seasonFocusedIndex.value = seasonIndex
                    selectedSeason.value = seasonItem
                    // Becomes empty when the label is not a key in seasons.
                    episodesList.value = seasons.value[seasonItem] ?: emptyList()
                }
            }
        }

        // Select the clicked season and show its episodes
        val onClick = remember(seasonItem) {
            {
                // A click selects the season but leaves the focused index unchanged.
                selectedSeason.value = seasonItem
                episodesList.value = seasons.value[seasonItem] ?: emptyList()
            }
        }

        // Wrap the season item inside a Box for the button design
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                // set the background color based on the tv interactions
                .background(background)
                .onFocusChanged(onFocusChanged)
                .clickable(onClick = onClick)
                .padding(20.dp, 10.dp)
        ) {
            // display the Season item
            Text(
                // the text to display
                text = if (isAr) "الموسم $seasonItem" else "Season $seasonItem",
                // text color
                color = Color.White,
                // font size
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

// The season selector item of the details screen's list, a "Seasons" title over a
// row with one SeasonItemContent button per season key (in number order); focusing or clicking one selects it and
// swaps its episodes into episodesList.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.ui.tv.SeasonItemContent

/**
 * The five states are shared with the rest of the details screen, so what a season button writes
 * reaches every reader of selectedSeason and episodesList.
 */
class SeasonSelectorItem(
    private val seasons: MutableState<Map<String, List<Episode>>>,
    private val selectedSeason: MutableState<String?>,
    private val seasonFocusedIndex: MutableState<Int>,
    private val episodesList: MutableState<List<Episode>>,
    private val isArabic: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Reading seasons.value inside this composition means a new seasons map recomposes the whole
     * row.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer) {
        // Keys sort by their number, not as text: "10", "2", "1" become "1", "2", "10". A key that
        // is not a number counts as 0, and the stable sort keeps equal keys in map order.
        val keys = seasons.value.keys.sortedBy { it.toIntOrNull() ?: 0 }
        Column(Modifier.padding(top = 24.dp)) {
            Text(if (isArabic) "المواسم" else "Seasons", Modifier.padding(bottom = 12.dp), color = Color.White, fontSize = 18.sp,
                fontWeight = FontWeight.Bold)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Items are counted rather than keyed, so each season button is identified only by
                // its position in the sorted list.
                items(keys.size) { index ->
                    SeasonItemContent(keys, seasons, selectedSeason, seasonFocusedIndex, episodesList, isArabic)(this, index)
                }
            }
        }
    }
}

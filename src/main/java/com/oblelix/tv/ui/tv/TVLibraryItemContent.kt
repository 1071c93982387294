/*
 * Composes one row of the TV library in two forms. The LazyItemScope extension draws an expandable
 * series card: it gathers that series' episodes from the shared downloads list, checks the shared
 * expanded id, and passes both to TVLibraryCardContent. The TVLibraryItemContent class holds the
 * list and services, and when it is invoked with an index it draws a focusable card. That card
 * opens the item on click and passes its focus flag to TVLibraryCardBody. Both forms read
 * items[index], so the index must be in range.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.util.DownloadManager
import unnamed.ContentRepository
import androidx.compose.ui.graphics.Color as vi0
import unnamed.*
import androidx.compose.foundation.focusGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import com.oblelix.tv.ui.components.TVFocusableCard

@Composable
internal fun LazyItemScope.TVLibraryItemContent(
    items: List<DownloadItem>,
    index: Int,
    downloadsState: MutableState<List<DownloadItem>>,
    expandedSeriesIdState: MutableState<Int?>,
    repository: ContentRepository,
    isAr: Boolean,
    downloadManager: DownloadManager,
    context: Context
) {
    val item = items[index]
    // Episodes of this series, in the comparator's order
    val filteredEpisodes = downloadsState.value
        .filter { it.contentType == "series" && it.seriesId == item.seriesId }
        .sortedWith(TVLibraryEpisodeComparator())
    // Only one series can be open at a time: a card is expanded only when the shared id equals
    // this item's seriesId.
    val expanded = expandedSeriesIdState.value == item.seriesId
    val colors = CardDefaults.cardColors(containerColor = vi0.e.copy(alpha = 0.03f))
    val cardShape = RoundedCornerShape(12.dp)
    // The remember is keyed on expanded, so the handler is rebuilt with the current open state
    // each time it changes.
    val expandClick = remember(expanded, item) {
        TVLibraryExpandClick(expanded, item, expandedSeriesIdState)
    }
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = expandClick),
        shape = cardShape,
        colors = colors
    ) {
        TVLibraryCardContent(
            expanded,
            item,
            repository,
            isAr,
            filteredEpisodes,
            downloadManager,
            context,
            downloadsState
        )
    }
}

/**
 * Index-based form of a library row whose fields are fixed when it is constructed, so one instance
 * can serve every index of items.
 */
internal class TVLibraryItemContent(
    private val items: List<DownloadItem>,
    private val downloadManager: DownloadManager,
    private val context: Context,
    private val isAr: Boolean,
    private val repository: ContentRepository,
    private val downloadsState: MutableState<List<DownloadItem>>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        itemIndex: Int
    ) {
        val item = items[itemIndex]
        // Starts false and changes only through the focus callback below.
        val isFocused = remember { mutableStateOf(false) }

        // The open action is rebuilt only when the item, manager, context or language changes.
        remember(item, downloadManager, context, isAr) {
            {
                openDownloadedItem(item, downloadManager, context, isAr)
            }
        }.let { cardAction ->
            Modifier.fillMaxWidth().focusGroup().let { modifier ->
                // Tracks the card's focus so the body can react to it
                remember {
                    { focusState: FocusState -> isFocused.value = focusState.isFocused }
                }.let { onFocusChanged ->
                    TVFocusableCard(
                        onClick = cardAction,
                        modifier = modifier.onFocusChanged(onFocusChanged),
                        content = {
                            TVLibraryCardBody(item, repository, downloadManager, context, isAr, downloadsState, isFocused)
                        }
                    )
                }
            }
        }
    }
}

package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import com.oblelix.tv.data.models.DownloadItem
import unnamed.ContentRepository
import com.oblelix.tv.ui.components.TVFocusableCard
import com.oblelix.tv.util.DownloadManager

/**
 * Renders one library card; clicking opens the downloaded item.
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
        // itemIndex must be a valid index into items, or this throws.
        val item = items[itemIndex]
        // Per-slot focus flag, false until the card first reports focus; the card body reads it.
        val isFocused = remember { mutableStateOf(false) }

        // Keyed on the values the click captures, so the action is rebuilt only when one of them
        // changes.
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

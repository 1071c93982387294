/*
 * Draws one episode row of a lazy list. It looks up the episode by index, wraps playback in a
 * remembered PlayEpisodeAction that becomes the card's click handler, and hands the card body to
 * EpisodeCardContent. The constructor holds every value and callback these two need. The shared
 * name, icon URL, resume-position and duration states are passed on unchanged, so both pieces read
 * the same state objects.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.ui.components.TVFocusableCard
import com.oblelix.tv.util.DownloadManager
import unnamed.ContentRepository

internal class EpisodeItemRenderer(
    private val items: List<Episode>,
    private val repository: ContentRepository,
    private val onPlayClick: (String, String, Int, String, Int) -> Unit,
    private val isAr: Boolean,
    private val itemId: Int,
    private val name: MutableState<String>,
    private val isTv: Boolean,
    private val subscriptionService: SubscriptionService,
    private val downloadManager: DownloadManager,
    private val context: Context,
    private val onUpgradeClick: () -> Unit,
    private val iconUrl: MutableState<String>,
    private val resumePositions: MutableState<Map<String, Float>>,
    private val durations: MutableState<Map<String, Float>>
) {
    /**
     * index must lie within items, or the list lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val episode = items[index]
        // The action is rebuilt only when one of these five keys changes. name is not a key, so a
        // kept action goes on using the name state object it was built with.
        val playAction = remember(repository, episode, onPlayClick, isAr, itemId) {
            PlayEpisodeAction(
                repository = repository,
                episode = episode,
                onPlayClick = onPlayClick,
                isAr = isAr,
                itemId = itemId,
                name = name
            )
        }
        // fillMaxWidth stretches each card to the list width, and 4 dp of vertical padding keeps
        // neighbouring episode cards apart.
        TVFocusableCard(
            onClick = playAction,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        ) {
            EpisodeCardContent(
                episode = episode,
                isTv = isTv,
                subscriptionService = subscriptionService,
                repository = repository,
                downloadManager = downloadManager,
                itemId = itemId,
                context = context,
                isAr = isAr,
                onUpgradeClick = onUpgradeClick,
                name = name,
                iconUrl = iconUrl,
                resumePositions = resumePositions,
                durations = durations
            )
        }
    }
}

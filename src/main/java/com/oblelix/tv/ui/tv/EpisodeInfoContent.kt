/*
 * Renders one episode row with a play icon, a title and episode-number caption, a download button
 * off TV, and a resume progress bar laid over the bottom edge. The constructor captures the
 * episode, services, locale flag and shared states. invoke only lays out UI and hands download
 * clicks to an EpisodeDownloadClickAction built from those captured values. The resume-position
 * and duration maps are both looked up with the episode id as a string, so they must be filled
 * using that same key form.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.models.Episode
import unnamed.ContentRepository
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager

internal class EpisodeInfoContent(private val episode: Episode,
                                  private val isTv: Boolean,
                                  private val subscriptionService: SubscriptionService,
                                  private val repository: ContentRepository,
                                  private val downloadManager: DownloadManager,
                                  private val itemId: Int,
                                  private val context: Context,
                                  private val isAr: Boolean,
                                  private val onUpgradeClick: () -> Unit,
                                  private val nameState: MutableState<String>,
                                  private val iconUrlState: MutableState<String>,
                                  private val resumePositionsState: MutableState<Map<String, Float>>,
                                  private val durationsState: MutableState<Map<String, Float>>) {
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        isSelected: Boolean
    ) {
        // The outer Box exists so the progress bar can be aligned to its bottom start, overlaying
        // the row rather than sitting below it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier.fillMaxWidth().background(color = Color(0xFF1A202C), shape = RectangleShape).padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = "Play", tint = Color(0xFFFF7B00))
                Spacer(modifier = Modifier.width(16.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // An empty title falls back to a prefix plus episodeNum; for example, episode
                    // 3 with isAr false shows "Episode 3". isAr selects the other prefix.
                    val title = if (episode.title.length > 0) episode.title else (if (isAr) "\u0627\u0644\u062d\u0644\u0642\u0629 " else "Episode ") + episode.episodeNum
                    Text(text = title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    // The caption always shows the episode number, even when a real title is
                    // present.
                    val ep = (if (isAr) "\u062d\u0644\u0642\u0629 \u0631\u0642\u0645 " else "Episode No. ") + episode.episodeNum
                    Text(text = ep, color = Color.Gray, fontSize = 11.sp)
                }
                // The weighted spacer takes all leftover width, pushing the download button to the
                // far end of the row.
                Spacer(modifier = Modifier.weight(1.0f, true))
                // Download is offered only when not on TV; on TV the row ends after the spacer.
                if (!isTv) {
                    // remember keeps one click action across recompositions and rebuilds it only
                    // when a listed key changes; nameState and iconUrlState are passed through to
                    // the action but are not keys.
                    IconButton(onClick = remember(subscriptionService, repository, episode, downloadManager, itemId, context, isAr, onUpgradeClick) { EpisodeDownloadClickAction(subscriptionService, repository, episode, downloadManager, itemId, context, isAr, onUpgradeClick, nameState, iconUrlState) }) { Icon(imageVector = Icons.Filled.Download, contentDescription = null) }
                }
            }
            // A missing map entry reads as 0, which keeps the bar hidden by the check below.
            val savedSec = readResumePositions(resumePositionsState).get(episode.id.toString()) ?: 0.0f
            val totalSec = readDurations(durationsState).get(episode.id.toString()) ?: 0.0f
            // Resume progress bar, shown only for partially watched episodes
            if (savedSec > 0.0f && totalSec > 0.0f) {
                // Both values are positive here, so the divisor is never zero; for example, 300
                // saved of 1200 total gives 0.25.
                val progress = savedSec / totalSec
                // Ratios near the start or end hide the bar: 10 of 600 (about 0.017) and 590 of
                // 600 (about 0.983) both fall outside the range.
                if (progress > 0.02f && progress < 0.98f) {
                    // A 4 dp gray track, half transparent, along the bottom of the outer Box.
                    Box(modifier = Modifier.fillMaxWidth().height(4.dp).background(color = Color.Gray.copy(alpha = 0.5f), shape = RectangleShape).align(Alignment.BottomStart)) {
                        // The fill covers the progress fraction of the track's width, so 0.25
                        // fills a quarter of it.
                        Box(modifier = Modifier.fillMaxWidth(fraction = progress).fillMaxHeight().background(color = Color(0xFFFF7B00), shape = RectangleShape))
                    }
                }
            }
        }
    }
}

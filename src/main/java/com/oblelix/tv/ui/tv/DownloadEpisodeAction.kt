/*
 * Handles a click on an episode's download button: a Pro subscriber gets the episode's stream
 * queued in the download manager and sees a toast, while anyone else is sent to the upgrade flow.
 * The series name and poster are read from shared Compose state at click time, so values loaded
 * after the action was built are still used.
 */
package com.oblelix.tv.ui.tv

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.service.isPro
import com.oblelix.tv.util.DownloadManager
import unnamed.ContentRepository

internal class DownloadEpisodeAction(
    private val subscriptionService: SubscriptionService,
    private val repository: ContentRepository,
    private val episode: Episode,
    private val downloadManager: DownloadManager,
    private val itemId: Int,
    private val context: android.content.Context,
    private val isAr: Boolean,
    private val onUpgradeClick: () -> Unit,
    private val name: MutableState<String>,
    private val iconUrl: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Takes the current value of the Pro state once per click rather than observing it.
        val isPro = subscriptionService.isPro().value
        if (isPro) {
            val url = repository.streamUrl(episode.id, episode.containerExtension)
            // An empty episode title falls back to an Arabic label with the episode number, so the
            // download title never ends in a bare "<series> - ".
            val epTitle = episode.title.ifEmpty { "الحلقة ${episode.episodeNum}" }
            downloadManager.startDownload(
                url = url,
                title = "${name.value} - $epTitle",
                posterUrl = iconUrl.value,
                contentType = "series",
                contentId = itemId,
                season = episode.season,
                episode = episode.episodeNum
            )
            Toast.makeText(
                context,
                if (isAr) "تمت إضافة الحلقة لقائمة التحميل" else "Added to download list",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            onUpgradeClick()
        }
    }
}

/** The episode row's download button action, under the name its callers use. */
internal typealias EpisodeDownloadClickAction = DownloadEpisodeAction

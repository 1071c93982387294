/*
 * Starts playback of one episode by building its stream URL and passing it to onPlayClick with a
 * display title, the episode id, the fixed type "series" and the series item id.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.models.Episode
import unnamed.ContentRepository

internal class PlayEpisodeAction(
    private val repository: ContentRepository,
    private val episode: Episode,
    private val onPlayClick: (String, String, Int, String, Int) -> Unit,
    private val isAr: Boolean,
    private val itemId: Int,
    private val name: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val url = repository.streamUrl(episode.id, episode.containerExtension)
        val seriesName = name.value
        // Unlike the download title, this ignores episode.title: series "X", episode 4 gives "X -
        // Episode 4" in English.
        val epTitle = if (isAr) "حلقة" else "Episode"
        onPlayClick(url, "$seriesName - $epTitle ${episode.episodeNum}", episode.id, "series", itemId)
    }
}

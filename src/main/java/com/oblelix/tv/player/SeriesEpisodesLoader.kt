/*
 * Loads series info, flattens every season's episodes into one list ordered by season then episode
 * number, and stores it with the current episode's index on the activity.
 */
package com.oblelix.tv.player

import com.oblelix.tv.data.models.Episode

internal class SeriesEpisodesLoader(
    private val activity: PlayerActivity,
    private val seriesId: Int,
    private val currentEpisodeId: Int,
) {
    suspend fun load() {
        // Null series info returns early and leaves the activity's fields unchanged.
        val seriesInfo = activity.repository.getSeriesInfo(seriesId) ?: return
        @Suppress("UNCHECKED_CAST")
        val seasonsMap = seriesInfo["seasons"] as? Map<String, List<Episode>> ?: emptyMap()
        val allEpisodes = seasonsMap.values.flatten()
        val sortedEpisodes = allEpisodes
            .sortedWith(compareBy<Episode>(::seasonSortKey, ::episodeNumberSortKey))
        activity.seriesEpisodes = sortedEpisodes
        // Becomes -1 when currentEpisodeId is not in the list.
        activity.currentEpisodeIndex = sortedEpisodes.indexOfFirst { it.id == currentEpisodeId }
    }

    companion object {
        /**
         * Null or non-numeric values sort as 0.
         */
        @JvmStatic fun seasonSortKey(episode: Episode): Int = episode.season?.toIntOrNull() ?: 0

        @JvmStatic fun episodeNumberSortKey(episode: Episode): Double = episode.episodeNum
            ?.toDoubleOrNull() ?: 0.0
    }
}

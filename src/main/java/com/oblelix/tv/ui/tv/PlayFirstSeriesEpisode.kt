/*
 * Looks up a series' seasons in the repository, takes the earliest-numbered episode of the first
 * season key, resets that episode's saved position to zero and opens the player at the start. When
 * the season data is missing or holds no episodes, it shows a short toast and plays nothing.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.player.PlayerActivity
import unnamed.ContentRepository

/** Plays the first episode of the first season (by sorted season key) of a series. */
internal suspend fun playFirstSeriesEpisode(
    repository: ContentRepository,
    series: SeriesItem,
    context: Context
) {
    val seriesInfo = repository.getSeriesInfo(series.seriesId)
    // The safe cast gives null when "seasons" is missing or not a map, which sends control to the
    // toast below.
    @Suppress("UNCHECKED_CAST")
    val seasons = seriesInfo?.get("seasons") as? Map<String, List<Episode>>
    if (seasons.isNullOrEmpty()) {
        Toast.makeText(context, "فشل تحميل معلومات المسلسل", Toast.LENGTH_SHORT).show()
        return
    }
    // Keys sort as strings, so "10" precedes "2". An empty season list yields null and reaches the
    // else branch.
    val firstEpisode = seasons[seasons.keys.sorted().first()]?.sortedBy { it.episodeNum }?.firstOrNull()
    if (firstEpisode != null) {
        val streamUrl = repository.getSeriesEpisodeStreamUrl(firstEpisode.id, firstEpisode.containerExtension)
        // Clears any stored progress so a later resume also starts from zero.
        repository.saveStreamPositionByType("series", firstEpisode.id, 0f)
        // Null when no loaded category matches the series' categoryId.
        val seriesCatName = repository.categories.value.find { it.categoryId == series.categoryId }?.categoryName
        PlayerActivity.start(
            context = context,
            streamUrl = streamUrl,
            title = "${series.name} - ${firstEpisode.title.ifEmpty { "الحلقة ${firstEpisode.episodeNum}" }}",
            isLive = false,
            streamId = firstEpisode.id,
            contentType = "series",
            resumePositionSeconds = 0f,
            categoryName = seriesCatName
        )
    } else {
        Toast.makeText(context, "لم يتم العثور على حلقات لهذا المسلسل", Toast.LENGTH_SHORT).show()
    }
}

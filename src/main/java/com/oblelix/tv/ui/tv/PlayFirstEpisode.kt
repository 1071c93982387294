/*
 * Loads a series' season data, picks one episode from the season whose key sorts first, and opens
 * the player on it. If there are no seasons or no episode can be found, it shows a short Arabic or
 * English toast and returns without playing.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.player.PlayerActivity
import unnamed.ContentRepository

/** Plays the lowest-numbered episode of the first season (by sorted season key) of a series. */
@Suppress("ReturnCount", "UNCHECKED_CAST")
internal suspend fun playFirstEpisode(repository: ContentRepository, item: Any, context: Context, isAr: Boolean) {
  // A non-SeriesItem argument throws ClassCastException here.
  val seriesId = (item as SeriesItem).seriesId
  val map = repository.getSeriesInfo(seriesId)
  val seasons = map?.get("seasons")
  val seasonMap = seasons as? Map<*, *>
  var episode: Episode? = null
  if (seasonMap == null || seasonMap.isEmpty()) {
    Toast.makeText(
        context,
        if (isAr) "فشل تحميل معلومات المسلسل" else "Failed to load series info",
        Toast.LENGTH_SHORT,
      )
      .show()
    return
  }
  // Season keys are sorted as strings, so "10" comes before "2".
  val list = seasonMap[(seasonMap.keys as Iterable<String>).sorted().first()] as List<Any?>?
  if (list != null) {
    // Sorting an empty episode list leaves episode null, which leads to the toast below.
    episode = list.sortedWith(EpisodeNumberComparator()).firstOrNull() as Episode?
  }
  if (episode == null) {
    Toast.makeText(
        context,
        if (isAr) "لم يتم العثور على حلقات لهذا المسلسل" else "No episodes found for this series",
        Toast.LENGTH_SHORT,
      )
      .show()
    return
  }
  val streamUrl = repository.getStreamUrl(episode.id, episode.containerExtension)
  // Zero progress is saved for this episode before the player starts.
  repository.saveProgress("series", episode.id, 0f)
  PlayerActivity.start(
    context = context,
    url = streamUrl,
    title =
      item.name +
        " - " +
        (episode.title.ifEmpty {
          if (isAr) "الحلقة " + episode.episodeNum else "Episode " + episode.episodeNum
        }),
    isLive = false,
    id = episode.id,
    type = "series",
    0f,
  )
}

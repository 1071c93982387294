/*
 * Turns a parsed play link into a player launch. It builds the episode or movie stream URL from
 * the active profile, reads the saved position stored under contentId, and starts PlayerActivity
 * at that position.
 */
package com.oblelix.tv

import com.oblelix.tv.player.PlayerActivity

/** Opens the player on a play link's title, from where it was last left. */
internal fun startPlayer(activity: MainActivity, link: PlayLink) {
    val app = activity.application as ThakiApp
    val repository = app.repositoryProvider.get()
    val streamUrl = if (link.mode == "series") {
        repository.getSeriesEpisodeStreamUrl(link.episodeId, link.extension)
    } else {
        repository.getMovieStreamUrl(link.id, link.extension)
    }
    PlayerActivity.start(
        context = activity,
        streamUrl = streamUrl,
        title = link.title,
        isLive = false,
        contentId = link.contentId,
        contentType = link.mode,
        repository.getPlaybackPosition(link.contentId, link.mode),
        seriesId = if (link.mode == "series") link.id else 0,
    )
}

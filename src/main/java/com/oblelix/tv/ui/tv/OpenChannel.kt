package com.oblelix.tv.ui.tv

import android.content.Context
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.player.PlayerActivity
import unnamed.ContentRepository

/** Starts a live channel in the player, with its category for the channel list. */
fun openChannel(context: Context, repository: ContentRepository, channel: Channel) {
    PlayerActivity.start(
        context, repository.getLiveStreamUrl(channel.streamId), channel.name, true, channel.streamId, "live",
        categoryName = repository.categories.value.firstOrNull { it.categoryId == channel.categoryId }?.categoryName,
    )
}

/** Plays a continue-watching entry where it was left, or from the start. */
fun playShelfItem(context: Context, repository: ContentRepository, item: ContinueWatchingItem, fromStart: Boolean) {
    val resume = if (fromStart) 0f else item.resumePositionSec
    val ext = item.containerExtension ?: "mp4"
    val episodeId = item.episodeId
    if (item.contentType == "series" && episodeId != null) {
        PlayerActivity.start(
            context, repository.getSeriesEpisodeStreamUrl(episodeId, ext), item.title, false, episodeId, "series", resume,
            seriesId = item.id,
        )
    } else {
        PlayerActivity.start(context, repository.getMovieStreamUrl(item.id, ext), item.title, false, item.id, item.contentType, resume)
    }
}

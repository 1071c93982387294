package com.oblelix.tv.ui.tv

import android.content.Context
import com.oblelix.tv.ThakiApp
import com.oblelix.tv.player.PlayerActivity

/**
 * Plays a stream the screens hand over (the details screen's play card and episode rows): its URL, the title to
 * show, the stream id, the type ("vod", "series", "live") and, for an episode, its series id (-1 otherwise),
 * from where it was left.
 */
fun playStream(context: Context, url: String, title: String, id: Int, type: String, seriesId: Int) {
    val repository = (context.applicationContext as ThakiApp).repositoryProvider.get()
    PlayerActivity.start(
        context, url, title, type == "live", id, type, repository.getPlaybackPosition(id, type),
        seriesId = seriesId.coerceAtLeast(0),
    )
}

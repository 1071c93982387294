package com.oblelix.tv.ui.tv

import android.content.Context

/**
 * Plays a stream the screens hand over (the details screen's play card and episode rows): its URL, the title to
 * show, the stream id, the type ("vod", "series", "live") and, for an episode, its series id (-1 otherwise).
 * The single place where the screens reach the player: PlayerActivity is written on another branch and is to be
 * started from here; until then this does nothing.
 */
fun playStream(context: Context, url: String, title: String, id: Int, type: String, seriesId: Int) {
}

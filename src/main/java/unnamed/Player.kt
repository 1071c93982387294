/*
 * Keeps a Context so callers can start playback with only the stream's details; every argument
 * goes to playStream unchanged.
 */
package unnamed

import android.content.Context
import com.oblelix.tv.ui.tv.playStream

/** The player of the details screens: plays a stream as playStream does (url, title, id, type, series id). */
class Player(private val context: Context) {
    fun play(url: String, title: String, id: Int, type: String, seriesId: Int) = playStream(context, url, title, id, type, seriesId)
}

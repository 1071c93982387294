/*
 * Starts playback for downloaded movies and routes library cards to the right action.
 * PlayMovieAction acts only on status "completed": it looks up the local file path and starts
 * PlayerActivity with it as a non-live "vod" stream, or shows a not-found toast when the path is
 * null. openDownloadedItem picks the action by contentType.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast

import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.util.DownloadManager

internal class PlayMovieAction(
    private val movie: DownloadItem,
    private val downloadManager: DownloadManager,
    private val context: Context,
    private val isAr: Boolean
) : Function0<Unit> {

    override fun invoke() {
        // Any other status returns without playing and without a toast, so a card still at
        // "downloading" does nothing when clicked.
        if (movie.status == "completed") {
            val path = downloadManager.getDownloadedFilePath(movie.id)
            if (path != null) {
                PlayerActivity.start(
                    context = context,
                    streamUrl = path,
                    title = movie.title,
                    isLive = false,
                    contentId = movie.id.toInt(),
                    contentType = "vod",
                    0f
                )
            } else {
                Toast.makeText(
                    context,
                    if (isAr) "لم يتم العثور على الملف محلياً" else "File not found locally",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

/** Opens a downloaded item from its library card: an episode as PlayDownloadedEpisodeAction does, anything else as a movie. */
internal fun openDownloadedItem(item: DownloadItem, downloadManager: DownloadManager, context: Context, isAr: Boolean) {
    // Only contentType "series" takes the episode route, which skips the status check. Any other
    // value goes through PlayMovieAction.
    if (item.contentType == "series") PlayDownloadedEpisodeAction(downloadManager, item, context, isAr)()
    else PlayMovieAction(item, downloadManager, context, isAr)()
}

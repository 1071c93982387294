/*
 * Plays a downloaded episode from its local file. It asks the download manager for the file path
 * by id and, when one exists, opens PlayerActivity with that path as a non-live "vod" stream. When
 * the path is null it shows a not-found toast instead. Unlike PlayMovieAction, it does not check
 * the download status first.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast

import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.util.DownloadManager

internal class PlayDownloadedEpisodeAction(
    private val downloadManager: DownloadManager,
    private val episode: DownloadItem,
    private val context: Context,
    private val isAr: Boolean
) : Function0<Unit> {

    override fun invoke() {
        val path = downloadManager.getDownloadedFilePath(episode.id)
        if (path != null) {
            PlayerActivity.start(
                context = context,
                streamUrl = path,
                title = episode.title,
                isLive = false,
                contentId = episode.id.toInt(),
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

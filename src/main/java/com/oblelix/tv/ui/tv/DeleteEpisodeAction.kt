/*
 * Click handler that removes one downloaded episode by id, writes the manager's current download
 * list into shared Compose state so observers recompose, then shows a short toast chosen by isAr.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast

import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.util.DownloadManager

import androidx.compose.runtime.MutableState

internal class DeleteEpisodeAction(
    private val downloadManager: DownloadManager,
    private val episode: DownloadItem,
    private val context: Context,
    private val isAr: Boolean,
    private val downloads: MutableState<List<DownloadItem>>
) : Function0<Unit> {

    override fun invoke() {
        downloadManager.deleteDownload(episode.id)
        // This runs after the delete call, so the list assigned here is read once the removal has
        // been requested.
        downloads.value = downloadManager.getDownloads()
        Toast.makeText(
            context,
            if (isAr) "تم حذف الحلقة" else "Episode deleted",
            Toast.LENGTH_SHORT
        ).show()
    }
}

/*
 * Delete callback for a movie card, built in DownloadMovieItem: it deletes by id, replaces the
 * downloads state with a fresh list from the manager and shows a toast chosen by isAr.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast

import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.util.DownloadManager

import androidx.compose.runtime.MutableState

internal class DeleteMovieAction(
    private val downloadManager: DownloadManager,
    private val movie: DownloadItem,
    private val context: Context,
    private val isAr: Boolean,
    private val downloads: MutableState<List<DownloadItem>>
) : Function0<Unit> {

    override fun invoke() {
        // This runs before getDownloads below, so the list is reloaded only after the deletion.
        downloadManager.deleteDownload(movie.id)
        downloads.value = downloadManager.getDownloads()
        Toast.makeText(
            context,
            if (isAr) "تم حذف التحميل" else "Download deleted",
            Toast.LENGTH_SHORT
        ).show()
    }
}

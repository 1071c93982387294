/*
 * Starts file downloads through the system download service and keeps its own JSON list of
 * DownloadItem records in PreferencesManager under "local_downloads". startDownload enqueues a
 * request and appends a record. getDownloads refreshes each record from the system's status and
 * from whether its file still exists. Every write replaces the whole stored list. The
 * ongoing-download service is started when a download begins and stopped once a refresh finds
 * nothing still downloading.
 */
package com.oblelix.tv.util

import android.app.DownloadManager as AndroidDownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.service.DownloadService
import java.io.File
import java.util.regex.Pattern

class DownloadManager(
    private val context: Context,
    private val prefs: PreferencesManager
) {
    private val systemDownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as AndroidDownloadManager
    private val gson = Gson()

    /**
     * A missing or unparsable cache yields an empty list, so corrupt data reads as "no downloads"
     * instead of throwing.
     */
    private fun getSavedDownloads(): List<DownloadItem> {
        val json = prefs.getCachedData("local_downloads") ?: return emptyList()
        val type = object : TypeToken<List<DownloadItem>>() {}.type
        return try {
            gson.fromJson<List<DownloadItem>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Appends without checking for an existing entry with the same id.
     */
    private fun saveDownloadItem(item: DownloadItem) {
        val list = getSavedDownloads().toMutableList()
        list.add(item)
        saveDownloadsList(list)
    }

    private fun saveDownloadsList(list: List<DownloadItem>) {
        prefs.cacheData("local_downloads", gson.toJson(list))
    }

    /**
     * The system entry is removed even if the id is not in the saved list. The local file is
     * deleted only when a matching record exists.
     */
    fun deleteDownload(id: Long) {
        systemDownloadManager.remove(id)
        val list = getSavedDownloads().toMutableList()
        val item = list.find { it.id == id }
        if (item != null) {
            list.remove(item)
            saveDownloadsList(list)
            try {
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), item.fileName)
                if (file.exists()) file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearAllDownloads() {
        val list = getSavedDownloads()
        list.forEach { item ->
            systemDownloadManager.remove(item.id)
            try {
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), item.fileName)
                if (file.exists()) file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        saveDownloadsList(emptyList())
    }

    /**
     * Returns null both for an unknown id and for a record whose file is gone.
     */
    fun getDownloadedFilePath(id: Long): String? {
        val item = getSavedDownloads().find { it.id == id } ?: return null
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), item.fileName)
        return if (file.exists()) file.absolutePath else null
    }

    /**
     * Reconciles stored records with the system service and the files on disk, and returns the
     * refreshed list.
     */
    fun getDownloads(): List<DownloadItem> {
        val list = getSavedDownloads().toMutableList()
        var hasChanges = false

        val newList = list.map { item ->
            if (item.status == "completed" || item.status == "failed") {
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), item.fileName)
                if (!file.exists() && item.status == "completed") {
                    hasChanges = true
                    item.copy(status = "failed", progress = 0)
                } else {
                    item
                }
            } else {
                // Any other status is looked up by id. If no row comes back, the stored status and
                // progress are kept.
                val query = AndroidDownloadManager.Query().setFilterById(item.id)
                val cursor = systemDownloadManager.query(query)
                var newStatus = item.status
                var newProgress = item.progress

                if (cursor != null && cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(AndroidDownloadManager.COLUMN_STATUS)
                    val bytesDownloadedIndex = cursor.getColumnIndex(AndroidDownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalBytesIndex = cursor.getColumnIndex(AndroidDownloadManager.COLUMN_TOTAL_SIZE_BYTES)

                    if (statusIndex != -1) {
                        val status = cursor.getInt(statusIndex)
                        // Pending, running and paused all map to "downloading".
                        newStatus = when (status) {
                            AndroidDownloadManager.STATUS_SUCCESSFUL -> "completed"
                            AndroidDownloadManager.STATUS_FAILED -> "failed"
                            else -> "downloading"
                        }
                    }

                    if (bytesDownloadedIndex != -1 && totalBytesIndex != -1) {
                        val bytesDownloaded = cursor.getLong(bytesDownloadedIndex)
                        val totalBytes = cursor.getLong(totalBytesIndex)
                        // For example, 25 of 100 bytes gives 25. An unknown or zero total keeps
                        // the previous progress.
                        if (totalBytes > 0) {
                            newProgress = ((bytesDownloaded * 100) / totalBytes).toInt()
                        }
                    }
                }
                cursor?.close()

                if (newStatus != item.status || newProgress != item.progress) {
                    hasChanges = true
                    item.copy(status = newStatus, progress = newProgress)
                } else {
                    item
                }
            }
        }

        // Runs on every call, including on an empty list, so the service stops once nothing is
        // still downloading.
        if (newList.none { it.status == "downloading" }) context.stopService(Intent(context, DownloadService::class.java))

        // Skipping the write when nothing changed avoids rewriting preferences on every poll.
        if (hasChanges) {
            saveDownloadsList(newList)
        }

        return newList
    }

    fun startDownload(url: String, title: String, posterUrl: String, contentType: String, contentId: Int? = null, season: String? = null, episode: String? = null): Long {
        // Keeps only ASCII letters, digits, whitespace and Arabic characters. For example, "Movie:
        // Part 2!" becomes "Movie_Part_2", prefixed with the current milliseconds to tell repeated
        // titles apart.
        val pattern = Pattern.compile("[^a-zA-Z0-9\\s\\u0600-\\u06FF]")
        val safeTitle = pattern.matcher(title).replaceAll("")
        val fileName = System.currentTimeMillis().toString() + "_" + safeTitle.replace(" ", "_")
        
        val request = AndroidDownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setDescription("جاري تحميل المحتوى...")
            .setNotificationVisibility(AndroidDownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "$fileName.mp4")
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        // The returned id is the key used later for queries, lookups and removal. The stored file
        // name includes ".mp4", matching the path used elsewhere.
        val id = systemDownloadManager.enqueue(request)
        val item = DownloadItem(id, title, posterUrl, contentType, contentId, season, episode, "$fileName.mp4", url)
        saveDownloadItem(item)
        // The ongoing download notification (DownloadService), up while any download runs.
        context.startService(Intent(context, DownloadService::class.java).putExtra("title", title))
        return id
    }

    /**
     * Sums only the direct children of the directory. It gives 0 when the directory is unavailable
     * or cannot be listed.
     */
    fun getDownloadsSize(): Long {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return 0
        return dir.listFiles()?.sumOf { it.length() } ?: 0
    }

    /**
     * Free space of the volume that holds the downloads directory, or 0 when it is unavailable.
     */
    fun getFreeDiskSpace(): Long {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return 0
        return dir.freeSpace
    }
}

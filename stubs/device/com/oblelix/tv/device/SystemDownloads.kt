// Stands for Android's download service, the system side of android.app.DownloadManager, on the
// TV-device stand-in and in the tests (register it with @Config(shadows = [SystemDownloads::class])).
// Robolectric's ShadowDownloadManager keeps the enqueued requests and answers query(); this completes
// each one as the system would: on a thread of its own it fetches the request's URL to its destination
// file, keeping the status (pending, running, successful or failed) and the byte counts that query()
// reports. remove() also deletes the request's file, as the system does.
package com.oblelix.tv.device

import android.app.DownloadManager
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

@Implements(DownloadManager::class)
class SystemDownloads : ShadowDownloadManager() {
    @Implementation
    public override fun enqueue(request: DownloadManager.Request): Long {
        val id = super.enqueue(request)
        val shadow = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        shadow.status = DownloadManager.STATUS_PENDING
        // Unlike Android's download service, completion sends no ACTION_DOWNLOAD_COMPLETE
        // broadcast, and the fetch below sends none of the request's headers.
        thread(name = "system-download-$id", isDaemon = true) { fetch(id, shadow) }
        return id
    }

    @Implementation
    public override fun remove(vararg ids: Long): Int {
        ids.forEach { id -> getRequest(id)?.let { destination(Shadow.extract<ShadowDownloadManager.ShadowRequest>(it))?.delete() } }
        return super.remove(*ids)
    }

    private fun destination(request: ShadowDownloadManager.ShadowRequest): File? = request.destination?.path?.let(::File)

    private fun fetch(id: Long, request: ShadowDownloadManager.ShadowRequest) {
        // A request without a destination fails here, while Android saves such a download in its
        // own cache.
        val file = destination(request) ?: return run { request.status = DownloadManager.STATUS_FAILED }
        try {
            val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
            if (connection.responseCode !in 200..299) {
                request.status = DownloadManager.STATUS_FAILED
                return
            }
            request.totalSize = connection.contentLengthLong
            request.status = DownloadManager.STATUS_RUNNING
            file.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        // Removed meanwhile: the system stops and the partial file goes.
                        if (getRequest(id) == null) return
                        output.write(buffer, 0, read)
                        request.bytesSoFar += read
                    }
                }
            }
            if (request.totalSize <= 0) request.totalSize = request.bytesSoFar
            request.status = DownloadManager.STATUS_SUCCESSFUL
        } catch (e: IOException) {
            // Every I/O error fails the download at once, while Android pauses and retries after
            // network errors.
            request.status = DownloadManager.STATUS_FAILED
        } finally {
            if (getRequest(id) == null) file.delete()
        }
    }
}

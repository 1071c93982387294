/*
 * Turns a continue-watching item into an Engage image in three steps. It checks the URL's scheme,
 * then reads only the image's size over HTTP on the IO dispatcher, then builds the image from the
 * URL and that size. A miss at the first or last step ends in null.
 */
package com.oblelix.tv.util

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.android.engage.common.datamodel.Image
import com.oblelix.tv.data.models.ContinueWatchingItem
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * Loads a continue-watching item's poster for Google TV: Engage takes an image by URL together with
 * its size in pixels, so the image is fetched and its size read.
 */
object EngagePosterLoader {
    /** The poster as an Engage image, or null when the item has none or it cannot be read. */
    suspend fun load(context: Context, item: ContinueWatchingItem): Image? {
        // An empty or non-web address, such as a file path, returns null before any connection is
        // made.
        val url = item.imageUrl.takeIf { it.startsWith("http://") || it.startsWith("https://") } ?: return null
        // Only the header is decoded: the size is all that is needed.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The blocking network calls run on the IO dispatcher, and cancelling the coroutine
        // interrupts them.
        runInterruptible(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            try {
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    connection.inputStream.use { BitmapFactory.decodeStream(it, null, bounds) }
                }
            } finally {
                connection.disconnect()
            }
        }
        // A non-200 reply or a body that cannot be decoded leaves these size fields unfilled, so
        // this check returns null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        return Image.Builder()
            .setImageUri(Uri.parse(url))
            .setImageWidthInPixel(bounds.outWidth)
            .setImageHeightInPixel(bounds.outHeight)
            .build()
    }
}

/*
 * Keeps the app's in-progress playback list in shared preferences and mirrors it to the Android TV
 * home screen and to a continuation cluster. The public entry points switch to the IO dispatcher,
 * save the list first and then publish it. eligibleItems filters and ranks what is shown, and
 * playbackUri builds the deep link that every surface launches. TV provider writes to the preview
 * channel and the Watch Next rows run under providerMutex, while read-modify-write of the cached
 * list runs inside a lock on the object itself. restoreHome replays the cache and saved shelves
 * without rewriting the cache, and removeWatchNext deletes rows and then re-adds any item still
 * sharing the id.
 */
package com.oblelix.tv.util

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.thakitv.thaki_h.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.fu4
import unnamed.kr2
import unnamed.mu1
import unnamed.nx0
import unnamed.p27
import unnamed.rs5
import unnamed.vo
import unnamed.z34
import unnamed.z35
import unnamed.*

object WatchNextManager {
    // Created on first use and shared by every serialize and parse in this object, for both the
    // continuation cache and the saved shelves.
    internal val gson: Gson by lazy { Gson() }
    // Serializes TV provider access across publishAppChannel, updateWatchNext and removeWatchNext.
    // A row lookup and the insert or update that follows it therefore cannot interleave with
    // another caller, which could otherwise insert two Watch Next rows for one content id.
    internal val providerMutex = Mutex()
    // Identifies the single preview channel this app owns; publishAppChannel looks for a channel
    // with this value before creating a new one.
    private const val CHANNEL_INTERNAL_ID = "thakitv_main_channel"
    // Holds the continuation cache and the shelf_vod and shelf_series JSON entries.
    private const val PREFS_NAME = "thaki_engage_prefs"
    private const val KEY_CONTINUATION_ITEMS = "key_continuation_items"
    private const val TAG = "WatchNextManager"

    // Bridges a Play services Task into a coroutine. Success resumes with the result, failure
    // rethrows its exception at the suspension point, and a canceled task cancels the waiting
    // coroutine, which surfaces as CancellationException.
    private suspend fun <T> awaitTask(task: Task<T>): T {
        return suspendCancellableCoroutine { cont ->
            task.addOnSuccessListener { cont.resume(it) }
            task.addOnFailureListener { cont.resumeWithException(it) }
            task.addOnCanceledListener { cont.cancel() }
        }
    }

    // Keeps only items worth resuming: a positive id, a non-blank title, more than 5 s watched, at
    // most 92% watched, more than 30 s left, and either type vod or a series with a positive
    // episode id. For example, 600 of 3000 s passes (20%, 2400 s left), 2900 of 3000 s fails at
    // 96.7%, and 20 of 40 s fails with only 20 s left. Duplicates by type and id keep the first
    // one in input order, before sorting, and the result is the 10 most recently watched.
    internal fun eligibleItems(list: List<ContinueWatchingItem>): List<ContinueWatchingItem> {
        return list
            .filter { item ->
                item.id > 0 &&
                    !item.title.isBlank() &&
                    item.resumePositionSec > 5.0f &&
                    item.totalDurationSec > item.resumePositionSec &&
                    item.resumePositionSec / item.totalDurationSec <= 0.92f &&
                    item.totalDurationSec - item.resumePositionSec > 30.0f &&
                    (item.contentType == "vod" || (item.contentType == "series" && (item.episodeId ?: 0) > 0))
            }
            .distinctBy { "${it.contentType}_${it.id}" }
            .sortedByDescending { it.lastWatchedTimestamp }
            .take(10)
    }

    internal fun getAppLogoBitmap(context: Context): Bitmap? {
        return try {
            // Tries the launcher mipmap first and falls back to the installed application icon.
            // Any error yields null, so callers simply skip the logo.
            val drawable: Drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
                ?: context.packageManager.getApplicationIcon(context.packageName)
            // A drawable already backed by a bitmap is returned as it is.
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }
            // Other drawables are rasterized; a non-positive intrinsic size, as with color or
            // shape drawables, falls back to 160 pixels on that side.
            val bitmap = Bitmap.createBitmap(
                if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 160,
                if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 160,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Throwable) {
            Log.w(TAG, "Error generating logo bitmap: " + e.message)
            null
        }
    }

    // Returns the persisted list, or an empty list when nothing was saved, when the JSON cannot be
    // parsed, or when it parses to null.
    internal fun getContinuationCache(context: Context): List<ContinueWatchingItem> {
        val cached: List<ContinueWatchingItem>? = try {
            val json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CONTINUATION_ITEMS, null)
                ?: return emptyList()
            // The TypeToken keeps the element type, so Gson builds ContinueWatchingItem objects
            // instead of untyped maps.
            val type = object : TypeToken<List<ContinueWatchingItem>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Throwable) {
            return emptyList()
        }
        return cached ?: emptyList()
    }

    internal fun playbackUri(item: ContinueWatchingItem): Uri {
        return Uri.Builder()
            .scheme("thakitv")
            .authority("play")
            .appendQueryParameter("mode", item.contentType)
            .appendQueryParameter("id", item.id.toString())
            .appendQueryParameter("seriesId", if (item.contentType == "series") item.id.toString() else "0")
            .appendQueryParameter("episodeId", (item.episodeId ?: 0).toString())
            .appendQueryParameter("title", item.title)
            .appendQueryParameter("poster", item.imageUrl)
            .appendQueryParameter(
                "extension",
                item.containerExtension ?: (item.rawItem as? VodItem)?.containerExtension ?: "mp4"
            )
            .build()
    }

    // Publishes a list that callers have already filtered as one continuation cluster. It first
    // checks availability, then either makes the client's a() call for an empty list or builds one
    // entity per item and submits them together. Every non-cancellation failure is logged by the
    // outer catch and rethrown, so callers only need to swallow it.
    internal suspend fun publishEngageContinuationInternal(context: Context, list: List<ContinueWatchingItem>) {
        try {
            val client = vo(context)
            val available = try {
                // Asks about cluster type 3 and treats anything other than a result map whose
                // entry 3 is exactly true as unavailable.
                val request = rs5.a()
                // 3 = continuation cluster
                request.a.c(3)
                (awaitTask(client.b(request.a())) as Map<*, *>)[3] == true
            } catch (e: CancellationException) {
                // Cancellation is rethrown ahead of the general handlers, so it is neither logged
                // nor reported as a failure.
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Engage: isServiceAvailable check failed", e)
                throw e
            }
            // Unavailability is a normal outcome here: the method returns without throwing and
            // without sending anything.
            if (!available) {
                Log.d(TAG, "Engage: Continuation service unavailable; check device support and Google TV partner enrollment")
                return
            }

            // An empty list means nothing is in progress, so the client's a() call takes the place
            // of publishing and the method returns.
            if (list.isEmpty()) {
                try {
                    awaitTask(client.a())
                    Log.d(TAG, "Engage: Deleted continuation cluster (no in-progress items)")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w(TAG, "Engage: Error deleting continuation cluster", e)
                    throw e
                }
                return
            }

            val entities = ArrayList<mu1>()
            // take(10) bounds the entity count even if a caller passes a list longer than
            // eligibleItems produces.
            for (item in list.take(10)) {
                val uri = playbackUri(item)
                // The same deep link is placed in an fu4 built with b = 1 and a = the link, and
                // that object is attached to the entity below.
                val platformUriBuilder = fu4.a()
                platformUriBuilder.b = 1
                platformUriBuilder.a = uri
                val platformUri = fu4(platformUriBuilder)

                // Poster loading is capped at 4 seconds. A timeout or any non-cancellation error
                // gives null, and the item is then skipped rather than published without an image.
                val poster: kr2? = try {
                    withTimeoutOrNull(4000L) { EngagePosterLoader.load(context, item) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (poster == null) {
                    Log.w(TAG, "Engage: Skipping ${item.contentType}_${item.id}: poster unavailable")
                    continue
                }

                // Seconds become milliseconds, so 12.5 s becomes 12500 ms. Position is clamped to
                // at least 0 and duration to at least 1000 ms, so a zero duration is sent as 1 s.
                val positionMillis = (item.resumePositionSec * 1000.0f).toLong().coerceAtLeast(0L)
                val durationMillis = (item.totalDurationSec * 1000.0f).toLong().coerceAtLeast(1000L)
                // A missing timestamp (0 or negative) is replaced with the current time, so every
                // entity still carries an engagement time.
                val lastEngagement = if (item.lastWatchedTimestamp > 0L) {
                    item.lastWatchedTimestamp
                } else {
                    System.currentTimeMillis()
                }

                // If a builder rejects an item's metadata with IllegalArgumentException, only that
                // item is dropped and the loop continues.
                try {
                    // Any item not typed series, which after filtering means vod, becomes a movie
                    // entity with id vod_<id>. An empty subtitle gets a fixed fallback string.
                    if (item.contentType != "series") {
                        val movie = z34.a()
                        val common = movie.a
                        common.a.a = "vod_${item.id}"
                        common.b = item.title
                        common.g = item.subtitle.ifEmpty { "\u0641\u064a\u0644\u0645" }
                        common.d = 1
                        common.c = lastEngagement
                        common.e = positionMillis
                        movie.c = durationMillis
                        movie.b = uri
                        movie.g.c(platformUri)
                        common.a.b.c(poster)
                        entities.add(z34(movie))
                    } else {
                        // Series entities are keyed by id and episode, for example series_42_7, so
                        // each episode is a distinct entity. The title is written both to the
                        // common title and to i_2.
                        val episode = p27.a()
                        val common = episode.a
                        common.a.a = "series_${item.id}_${item.episodeId ?: 0}"
                        common.b = item.title
                        episode.i_2 = item.title
                        common.d = 1
                        common.c = lastEngagement
                        common.e = positionMillis
                        episode.g = durationMillis
                        episode.b = uri
                        episode.k.c(platformUri)
                        common.a.b.c(poster)
                        // Episode and season numbers are set as strings, and only when they are
                        // present and positive.
                        item.episodeNumber?.takeIf { it > 0 }?.let { episode.c = it.toString() }
                        item.seasonNumber?.takeIf { it > 0 }?.let { episode.h = it.toString() }
                        entities.add(p27(episode))
                    }
                } catch (e: IllegalArgumentException) {
                    Log.w(TAG, "Engage: Invalid metadata for ${item.contentType}_${item.id}", e)
                }
            }

            // If every item was skipped, the call fails instead of sending an empty cluster, so
            // the caller sees an error.
            if (entities.isEmpty()) {
                throw IllegalStateException("Continuation posters temporarily unavailable")
            }
            // All entities go into one cluster, which is wrapped in a request and submitted in a
            // single awaited call.
            val clusterBuilder = nx0.a()
            val entityList = clusterBuilder.a
            for (entity in entities) {
                entityList.a.c(entity)
            }
            val cluster = nx0(clusterBuilder)
            val requestBuilder = z35.a()
            requestBuilder.a = cluster
            awaitTask(client.c(z35(requestBuilder)))
            Log.d(TAG, "Engage: Successfully published ${entities.size} continuation items to Google TV")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Engage: Failed to publish continuation cluster", e)
            throw e
        }
    }

    // Writes the first 15 items. A blank image URL, or a null episode number, season number or
    // container extension, is filled from the cached entry with the same id, type and episode id.
    // rawItem is replaced with Unit after its extension has been read, so the raw object itself is
    // not written. Errors are logged and swallowed, so a failed save never stops publishing.
    internal fun saveContinuationCache(context: Context, list: List<ContinueWatchingItem>) {
        try {
            val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The previous cache only supplies fallback fields; entries that are not in list are
            // dropped from the saved result.
            val continuationCache = getContinuationCache(context)
            val merged = list.take(15).map { item ->
                val previous = continuationCache.firstOrNull {
                    it.id == item.id && it.contentType == item.contentType && it.episodeId == item.episodeId
                }
                // Missing fields are filled from the previously cached entry
                val imageUrl = if (item.imageUrl.isBlank()) previous?.imageUrl ?: "" else item.imageUrl
                item.copy(
                    imageUrl = imageUrl,
                    rawItem = Unit,
                    episodeNumber = item.episodeNumber ?: previous?.episodeNumber,
                    seasonNumber = item.seasonNumber ?: previous?.seasonNumber,
                    containerExtension = item.containerExtension
                        ?: (item.rawItem as? VodItem)?.containerExtension
                        ?: previous?.containerExtension
                )
            }
            // apply() writes to disk asynchronously, but later reads in this process see the new
            // value at once.
            sharedPreferences.edit().putString(KEY_CONTINUATION_ITEMS, gson.toJson(merged)).apply()
        } catch (e: Throwable) {
            Log.w(TAG, "Failed to save continuation cache: " + e.message)
        }
    }

    // Home channel and Watch Next work is skipped below API 26 and on devices that DeviceUtils
    // does not report as TV.
    internal fun supportsHome(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= 26 && DeviceUtils.isTV(context)
    }

    // Lists every Watch Next row as its row id and internal provider id. A null provider id is
    // read as an empty string, and a null cursor gives an empty list.
    internal fun watchNextRows(context: Context): List<Pair<Long, String>> {
        val rows = ArrayList<Pair<Long, String>>()
        context.contentResolver.query(
            TvContractCompat.WatchNextPrograms.CONTENT_URI,
            arrayOf("_id", "internal_provider_id"),
            null,
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                rows.add(Pair(cursor.getLong(0), cursor.getString(1) ?: ""))
            }
        }
        return rows
    }

    // Saves the shelves, then, on a supported TV, makes sure the app's preview channel exists and
    // replaces all of its programs with the eligible continue-watching items.
    suspend fun publishAppChannel(
        context: Context,
        continueWatching: List<ContinueWatchingItem>,
        movies: List<VodItem> = emptyList(),
        series: List<SeriesItem> = emptyList()
    ) {
        withContext(Dispatchers.IO) {
            // Shelves are kept so restoreHome can republish them
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Empty shelves are not written, so a shelf saved earlier survives a call that omits
            // it. The shelves are saved before the device check, so they are kept on every device.
            if (movies.isNotEmpty()) prefs.edit().putString("shelf_vod", gson.toJson(movies)).apply()
            if (series.isNotEmpty()) prefs.edit().putString("shelf_series", gson.toJson(series)).apply()
            if (!supportsHome(context)) return@withContext

            providerMutex.withLock {
                val resolver = context.contentResolver
                // -1 means the channel was not found; the loop stops at the first channel carrying
                // the app's internal id.
                var channelId = -1L
                resolver.query(
                    TvContractCompat.Channels.CONTENT_URI,
                    arrayOf("_id", "internal_provider_id"),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        if (cursor.getString(1) == CHANNEL_INTERNAL_ID) {
                            channelId = cursor.getLong(0)
                            break
                        }
                    }
                }

                // A new channel gets the app label, the logo when one can be made, and a browsable
                // request. If the insert returns null, the lock is released and nothing is
                // published.
                if (channelId == -1L) {
                    val channel = Channel.Builder()
                        .setType(TvContractCompat.Channels.TYPE_PREVIEW)
                        .setDisplayName(context.applicationInfo.loadLabel(context.packageManager).toString())
                        .setInternalProviderId(CHANNEL_INTERNAL_ID)
                        .build()
                    val channelUri = resolver.insert(TvContractCompat.Channels.CONTENT_URI, channel.toContentValues())
                        ?: return@withLock
                    channelId = ContentUris.parseId(channelUri)
                    getAppLogoBitmap(context)?.let { ChannelLogoUtils.storeChannelLogo(context, channelId, it) }
                    TvContractCompat.requestChannelBrowsable(context, channelId)
                }

                // Every existing program in the channel is deleted before reinsertion, so the
                // channel mirrors the current list and removed items disappear.
                resolver.delete(TvContractCompat.buildPreviewProgramsUriForChannel(channelId), null, null)
                for (item in eligibleItems(continueWatching)) {
                    // Each program is keyed by type and id and launches the same deep link that
                    // the other surfaces use.
                    val program = PreviewProgram.Builder()
                        .setChannelId(channelId)
                        .setType(
                            if (item.contentType == "series") {
                                TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE
                            } else {
                                TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
                            }
                        )
                        .setTitle(item.title)
                        .setPosterArtUri(Uri.parse(item.imageUrl))
                        .setIntentUri(playbackUri(item))
                        .setInternalProviderId("${item.contentType}_${item.id}")
                        .build()
                    resolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues())
                }
            }
        }
    }

    // Caches the full list before filtering, so items that are not yet eligible are kept, and then
    // publishes only the eligible ones. Failures are swallowed because the internal method already
    // logged them, while cancellation still propagates.
    suspend fun publishEngageContinuation(context: Context, items: List<ContinueWatchingItem>) {
        withContext(Dispatchers.IO) {
            saveContinuationCache(context, items)
            try {
                publishEngageContinuationInternal(context, eligibleItems(items))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Already logged by publishEngageContinuationInternal
            }
        }
    }

    // Republishes the saved cache through the same filter, handling failures the same way as
    // publishEngageContinuation.
    suspend fun syncSavedContinuationToEngage(context: Context) {
        withContext(Dispatchers.IO) {
            try {
                publishEngageContinuationInternal(context, eligibleItems(getContinuationCache(context)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Already logged by publishEngageContinuationInternal
            }
        }
    }

    // Upserts one Watch Next continue row whose internal provider id is the bare content id, so a
    // movie and a series with the same id map to the same row. The program is typed as an episode
    // only when episodeNumber is given. Millisecond values are narrowed to Int for the builder,
    // and the engagement time is always the current time.
    suspend fun updateWatchNext(
        context: Context,
        contentId: Int,
        title: String,
        posterUrl: String,
        intentUri: String,
        lastPlaybackPositionMillis: Long,
        durationMillis: Long,
        shortDescription: String,
        year: Int? = null,
        runtimeMinutes: Int? = null,
        seasonNumber: Int? = null,
        episodeNumber: Int? = null,
        episodeTitle: String? = null
    ) {
        withContext(Dispatchers.IO) {
            val builder = WatchNextProgram.Builder()
                .setWatchNextType(TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
                .setType(
                    if (episodeNumber != null) {
                        TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE
                    } else {
                        TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
                    }
                )
                .setInternalProviderId(contentId.toString())
                .setTitle(title)
                .setDescription(shortDescription)
                .setPosterArtUri(Uri.parse(posterUrl))
                .setIntentUri(Uri.parse(intentUri))
                .setLastPlaybackPositionMillis(lastPlaybackPositionMillis.toInt())
                .setDurationMillis(durationMillis.toInt())
                .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
            // Optional fields are set only when they are given.
            year?.let { builder.setReleaseDate(it.toString()) }
            seasonNumber?.let { builder.setSeasonNumber(it) }
            episodeNumber?.let { builder.setEpisodeNumber(it) }
            episodeTitle?.let { builder.setEpisodeTitle(it) }
            // The builder is made before this check, but it is written to the provider only on a
            // supported TV.
            if (!supportsHome(context)) return@withContext

            providerMutex.withLock {
                val values = builder.build().toContentValues()
                // The lookup and the write run together under providerMutex, so two updates for
                // the same id cannot both miss the row and insert twice.
                val existing = watchNextRows(context).firstOrNull { it.second == contentId.toString() }
                if (existing != null) {
                    context.contentResolver.update(
                        TvContractCompat.buildWatchNextProgramUri(existing.first),
                        values,
                        null,
                        null
                    )
                } else {
                    context.contentResolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, values)
                }
            }
        }
    }

    // Rebuilds the home surfaces from saved state. Each cached item is replayed into Watch Next
    // with skipShelfRestore false, and then the saved shelves go to publishAppChannel together
    // with the cache. A missing shelf defaults to [], and any parse failure gives an empty list.
    // publishAppChannel writes non-empty shelves back, so restored shelves are rewritten with the
    // same content.
    suspend fun restoreHome(context: Context) {
        val items = getContinuationCache(context)
        items.forEach { updateWatchNext(context, it, false) }

        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val movies = runCatching {
            gson.fromJson<List<VodItem>>(
                prefs.getString("shelf_vod", "[]"),
                object : TypeToken<List<VodItem>>() {}.type
            )
        }.getOrNull() ?: emptyList()
        val series = runCatching {
            gson.fromJson<List<SeriesItem>>(
                prefs.getString("shelf_series", "[]"),
                object : TypeToken<List<SeriesItem>>() {}.type
            )
        }.getOrNull() ?: emptyList()
        publishAppChannel(context, items, movies, series)
    }

    // When skipShelfRestore is true, moves the item to the front of the cache. It then converts
    // seconds to milliseconds, so 90.5 s becomes 90500 ms, and calls the field-based overload with
    // the playback link and with the subtitle as the description.
    suspend fun updateWatchNext(
        context: Context,
        item: ContinueWatchingItem,
        skipShelfRestore: Boolean = true
    ) {
        withContext(Dispatchers.IO) {
            // restoreHome passes false so that replaying the cache does not rewrite it
            if (skipShelfRestore) {
                // The new item goes first and replaces any cached entry with the same id and type,
                // whatever its episode. The 15-item cap then drops the oldest entries. The read and
                // write hold the object's lock, so concurrent updates and removals keep each other's.
                synchronized(this@WatchNextManager) {
                    val others = getContinuationCache(context)
                        .filterNot { it.id == item.id && it.contentType == item.contentType }
                    saveContinuationCache(context, listOf(item) + others)
                }
            }
            updateWatchNext(
                context,
                item.id,
                item.title,
                item.imageUrl,
                playbackUri(item).toString(),
                (item.resumePositionSec * 1000.0f).toLong(),
                (item.totalDurationSec * 1000.0f).toLong(),
                item.subtitle,
                seasonNumber = item.seasonNumber,
                episodeNumber = item.episodeNumber
            )
        }
    }

    // Removes every cached entry of this type and id, whatever its episode, and then deletes every
    // Watch Next row keyed by the id, because rows carry the id alone.
    suspend fun removeWatchNext(context: Context, contentType: String, contentId: Int) {
        withContext(Dispatchers.IO) {
            val remaining = synchronized(this@WatchNextManager) {
                getContinuationCache(context).filterNot { it.contentType == contentType && it.id == contentId }
                    .also { saveContinuationCache(context, it) }
            }
            // The cache is updated even on devices without home support; only the row deletion is
            // skipped.
            if (!supportsHome(context)) return@withContext
            // Each matching row is deleted through its own row URI while the mutex is held.
            providerMutex.withLock {
                watchNextRows(context)
                    .filter { it.second == contentId.toString() }
                    .forEach { (rowId, _) ->
                        context.contentResolver.delete(TvContractCompat.buildWatchNextProgramUri(rowId), null, null)
                    }
            }
            // A movie and a series of the same id share the row: the one still listed gets it back.
            remaining.firstOrNull { it.id == contentId }?.let { updateWatchNext(context, it, false) }
        }
    }
}

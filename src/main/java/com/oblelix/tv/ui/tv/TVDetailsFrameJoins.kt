/*
 * Adapts the app's catalogue, favourites, watch history, downloads, subscription and social API to
 * the names the details frame calls, mostly as thin extension members that pass work to existing
 * ones. Catalogue lookups read the repository's current StateFlow values, so they see only titles
 * already loaded. Every favourite change goes through setFavourite, which bumps a shared counter
 * so the favourites flows filter again even when the item lists are unchanged. The composables at
 * the end start the player and lay out the frame's buttons from state the frame supplies.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.data.remote.CreatePostRequest
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager
import com.oblelix.tv.util.DownloadState
import com.oblelix.tv.util.MediaMetadata
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.ContentRepository

// The details frame (TVDetailsFrame.kt) reads the catalogue, favourites, history, downloads and the review
// post under these names; its movie and series are the catalogue's VodItem and SeriesItem.

internal val VodItem.id: String get() = streamId.toString()
internal val SeriesItem.id: String get() = seriesId.toString()
internal val VodItem.overview: String? get() = plot
internal val SeriesItem.overview: String? get() = plot
/** The catalogue marks no title as made for children. */
internal val VodItem.isForKids: Boolean get() = false
internal val SeriesItem.isForKids: Boolean get() = false
/**
 * The name is looked up on each read against the current category list, so it is null until that
 * list is loaded or when no category has this id.
 */
internal val VodItem.categoryName: String? get() = categoryName(repository.vodCategoriesState.value, categoryId)
internal val SeriesItem.categoryName: String? get() = categoryName(repository.seriesCategoriesState.value, categoryId)
/**
 * The provider is asked again on every access and the result is not kept, so each category lookup
 * uses whatever repository the provider returns at that moment.
 */
private val repository get() = com.oblelix.tv.ThakiApp.app.repositoryProvider.get()
/**
 * The first match wins, so duplicate category ids resolve to the earlier entry's name.
 */
private fun categoryName(categories: List<com.oblelix.tv.data.models.Category>, id: String) =
    categories.firstOrNull { it.categoryId == id }?.categoryName

internal val Episode.name: String get() = title
/**
 * Season and episode numbers are held as strings; a non-numeric one such as "S2" reads as 1.
 */
internal val Episode.seasonNumber: Int get() = season.toIntOrNull() ?: 1
internal val Episode.episodeNumber: Int get() = episodeNum.toIntOrNull() ?: 1

/** Bumped on each favourite change the frame makes, so its favourites flows emit again. */
private val favouritesChanged = MutableStateFlow(0)

/**
 * combine emits once both sources have a value and again on each change to either. The counter's
 * value is ignored: it only makes the filter run again, because isFavorite is not tied to the
 * items flow.
 */
internal val ContentRepository.favoriteMoviesFlow: Flow<List<VodItem>>
    get() = combine(vodItems, favouritesChanged) { items, _ -> items.filter { isFavorite(it.streamId, "vod") } }
internal val ContentRepository.favoriteSeriesFlow: Flow<List<SeriesItem>>
    get() = combine(seriesItems, favouritesChanged) { items, _ -> items.filter { isFavorite(it.seriesId, "series") } }

/**
 * Only the loaded list is searched, by string id, so a title that has not been fetched gives null.
 */
internal fun ContentRepository.getMovieDetails(id: String): VodItem? = vodItems.value.firstOrNull { it.id == id }
internal fun ContentRepository.getSeriesDetails(id: String): SeriesItem? = seriesItems.value.firstOrNull { it.id == id }

/**
 * Because generic types are erased, as? checks only that "seasons" holds a Map. A missing series
 * or a non-map entry gives an empty map, and a non-numeric id throws from toInt.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun ContentRepository.getAllEpisodes(id: String): Map<String, List<Episode>> =
    getSeriesInfo(id.toInt())?.get("seasons") as? Map<String, List<Episode>> ?: emptyMap()

/** Favourites are the repository's local ones (a toggle only where the state differs). */
private fun ContentRepository.setFavourite(type: String, id: String, saved: Boolean) {
    // A non-numeric id throws NumberFormatException before anything changes.
    val n = id.toInt()
    // toggleFavorite flips the state, so it is called only when the current state differs from the
    // wanted one. Saving a title that is already saved therefore changes nothing instead of
    // removing it.
    if (isFavorite(n, type) != saved) {
        // The name and image for the toggle come from the loaded catalogue; a title that is not
        // found passes no image.
        val item = if (type == "vod") getMovieDetails(id)?.let { it.name to it.imageUrl } else getSeriesDetails(id)?.let { it.name to it.imageUrl }
        toggleFavorite(type, n, item?.first ?: "", item?.second)
    }
    // The counter is bumped even when nothing was toggled, so the favourites flows emit after
    // every call.
    favouritesChanged.value++
}
internal fun ContentRepository.saveMovieToFavorites(id: String) = setFavourite("vod", id, true)
internal fun ContentRepository.removeMovieFromFavorites(id: String) = setFavourite("vod", id, false)
internal fun ContentRepository.saveSeriesToFavorites(id: String) = setFavourite("series", id, true)
internal fun ContentRepository.removeSeriesFromFavorites(id: String) = setFavourite("series", id, false)

/** A stream's URL on the profile's server; the server asks for no particular user agent or referer. */
internal data class StreamingUrlResult(val streamUrl: String, val userAgent: String = "", val refererUrl: String = "")

/** A movie's stream, or an episode's (itemId) of the series categoryId, in its container. */
internal suspend fun ContentRepository.getStreamingUrlResult(
    categoryId: String, itemId: Any, isMovie: Boolean, title: String, isForKids: Boolean, force: Boolean = false,
): StreamingUrlResult {
    // itemId may be of any type: it is turned into text and then into an Int, so 42 and "42" both
    // give 42, and a non-numeric value throws.
    val id = itemId.toString().toInt()
    // The container comes from the loaded movie or from the matching episode across all seasons,
    // with mp4 as the fallback when neither is found. For a series, categoryId is the series id
    // passed to getAllEpisodes.
    return StreamingUrlResult(
        if (isMovie) getMovieStreamUrl(id, getMovieDetails(id.toString())?.containerExtension ?: "mp4")
        else getSeriesEpisodeStreamUrl(id, getAllEpisodes(categoryId).values.flatten().firstOrNull { it.id == id }?.containerExtension ?: "mp4")
    )
}

/** Downloads are Pro only; no rating rule limits watching. */
internal val SubscriptionService.canDownloadFlow: Flow<Boolean> get() = isPro
internal fun SubscriptionService.canWatch(rating: String?, isForKids: Boolean?): Boolean = true

/** The downloads, read again every second as the library does. */
internal val DownloadManager.downloadsFlow: Flow<List<DownloadItem>>
    get() = flow { while (true) { emit(getDownloads()); delay(1000) } }
/**
 * The series id fills both id slots, so a download without a series id gets empty ones. The last
 * flag is true only for the "series" content type.
 */
internal val DownloadItem.metadata: MediaMetadata
    get() = MediaMetadata(seriesId?.toString() ?: "", title, imageUrl, seriesId?.toString() ?: "", null, contentType == "series")
/**
 * Any status other than completed or failed, including an unknown one, counts as downloading.
 */
internal val DownloadItem.downloadState: DownloadState
    get() = when (status) { "completed" -> DownloadState.COMPLETED; "failed" -> DownloadState.FAILED; else -> DownloadState.DOWNLOADING }

internal fun DownloadManager.enqueueDownload(metadata: MediaMetadata, downloadUrl: String, referer: String, userAgent: String, isMovieCategorized: Boolean) {
    // A non-numeric metadata id is passed as null, and the content type is chosen from
    // isMovieCategorized alone.
    startDownload(downloadUrl, metadata.name, metadata.imageUrl ?: "", if (isMovieCategorized) "vod" else "series", metadata.id.toIntOrNull())
}

/** The watch history: each movie and series watched, its progress and (series) last episode. */
internal val PreferencesManager.recentsDataFlow: Flow<List<ContinueWatchingItem>>
    get() = historyUpdateTrigger.map {
        // Movies come before series, each in the order getHistory returns them. The whole list is
        // rebuilt every time historyUpdateTrigger emits.
        listOf("vod", "series").flatMap { type ->
            getHistory(type).map { id ->
                val key = if (type == "series") "series_$id" else id.toString()
                // Resume data for a series is keyed "series_<id>" and for a movie by the bare id,
                // while timestamps and series progress use the bare id for both.
                val position = getResumePositions(type)[key] ?: 0f
                val duration = getDurations(type)[key] ?: 0f
                // Progress is a fraction: 300 of 1200 gives 0.25. A missing or zero duration gives
                // 0 instead of a division by zero.
                ContinueWatchingItem(id, "", progressPercent = if (duration > 0f) position / duration else 0f,
                    lastWatchedTimestamp = getLastWatchedTimestamps(type)[id.toString()] ?: 0L, contentType = type,
                    episodeId = if (type == "series") getSeriesProgress()[id.toString()] else null, rawItem = id)
            }
        }
    }
internal val ContinueWatchingItem.mediaId: String get() = id.toString()
/**
 * A series entry points at its last recorded episode when there is one, and otherwise at the
 * title's own id.
 */
internal val ContinueWatchingItem.itemId: Int get() = episodeId ?: id
internal val ContinueWatchingItem.timestamp: Long get() = lastWatchedTimestamp

/** A text review is a post about the title (contentType 0 a movie, else a series); a refused one throws. */
internal suspend fun ThakiApi.postReview(userId: String, contentType: Int, id: String, text: String) {
    // Content type 0 posts as a movie and any other value posts as a series.
    val response = createSocialPost(CreatePostRequest(userId, id, null, if (contentType == 0) "vod" else "series", "general", text, null))
    // Any status other than success throws with the server's message, so callers must catch it to
    // show the failure.
    if (response.status != "success") throw IllegalStateException(response.message)
}

/** The session values the player reads; the frame sets them before a play. */
internal object PlaybackSession {
    /**
     * These values live in a singleton, so they carry over from one play to the next until they
     * are set again.
     */
    var movieSessionMode = 0
    var userAgent = ""
    fun setMovieSessionModeSpecific(mode: Int) { movieSessionMode = mode }
    fun updateUserAgent(agent: String) { userAgent = agent }
}

/** The frame's player: the app's player plays the URL, and the frame shows the details again. */
@Composable
internal fun VideoPlayerView(rawUrl: String, thakiApi: ThakiApi, onBack: () -> Unit) {
    val context = LocalContext.current
    // The effect is keyed on the URL, so a recomposition with the same URL does not start the
    // player again.
    LaunchedEffect(rawUrl) {
        PlayerActivity.start(context, rawUrl, "", false, 0, "vod", 0f)
        // onBack runs right after the start call, so the frame goes back to its details while the
        // player activity opens.
        onBack()
    }
}

/** The frame's backdrop and episodes drawer take nothing to show. */
@Composable
internal fun PremiumParallaxHero() {}
@Composable
internal fun ActualEpisodesDrawerPanel() {}

/** The frame's actions: play (focused first), download, favourite, more details. */
@Composable
internal fun SuperAppActions(
    playButtonRequester: FocusRequester,
    isSaved: Boolean,
    isDownloaded: Boolean,
    activeDownload: DownloadItem?,
    isSeriesType: Boolean,
    canPlay: Boolean,
    isStreaming: Boolean,
    onPlayClick: (Episode?) -> Unit,
    onDownloadClick: () -> Unit,
    onSaveToggleClick: () -> Unit,
    onOpenDetailsClick: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Play passes no episode and stays disabled while isStreaming is true. The frame's
        // requester is attached here so that focus can land on this button.
        Button(onClick = { onPlayClick(null) }, enabled = canPlay && !isStreaming, modifier = Modifier.focusRequester(playButtonRequester)) {
            Text(if (isSeriesType) "▶ تشغيل الحلقة" else "▶ تشغيل")
        }
        // The button is disabled once the title is downloaded or while a download is running, so
        // it cannot queue the same title twice.
        Button(onClick = onDownloadClick, enabled = !isDownloaded && activeDownload == null) {
            // The order of the cases matters: a finished download wins over an active one, and an
            // active one shows its progress, e.g. 40%.
            Text(when { isDownloaded -> "✅ تم التحميل"; activeDownload != null -> "⏳ ${activeDownload.progress}%"; else -> "⬇ تحميل" })
        }
        // The button is always enabled; its label follows isSaved, which the caller must refresh
        // after the toggle.
        Button(onClick = onSaveToggleClick) { Text(if (isSaved) "❤️ في المفضلة" else "🤍 المفضلة") }
        Button(onClick = onOpenDetailsClick) { Text("التفاصيل") }
    }
}

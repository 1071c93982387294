package unnamed

import com.oblelix.tv.data.remote.XtreamApi
import com.oblelix.tv.data.repository.ContentRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Immutable capture of one network refresh attempt.
 *
 * @property repository Repository whose state should receive the fetched data.
 * @property key Key that must still be current in the repository for the results to be published.
 * @property successFlag Mutable success indicator shared with persistence work.
 * @property cacheTag Token passed along with every cached payload.
 * @property api Remote client that performs the catalog requests.
 * @property username Snapshot username used by the request.
 * @property password Snapshot password used by the request.
 */
internal class FetchFromNetworkJob(
    private val repository: ContentRepository,
    private val key: String,
    private val successFlag: Ref.BooleanRef,
    private val cacheTag: String,
    private val api: XtreamApi,
    private val username: String,
    private val password: String
) {
    /**
     * Runs all catalog requests concurrently and publishes every response that arrived.
     *
     * @param scope Request lifetime that owns the child requests.
     * @throws IllegalStateException when none of the requests returned data.
     */
    suspend fun fetch(scope: CoroutineScope) {
        val preferences = repository.preferences
        val progressState = repository.progressState
        // All six requests start before the first await, so they run concurrently; runCatching
        // turns each failure into null instead of failing the whole refresh.
        val liveCategoriesDeferred = scope.async(Dispatchers.IO) {
            runCatching { api.getLiveCategories(username, password, "get_live_categories") }.getOrNull()
        }
        val vodCategoriesDeferred = scope.async(Dispatchers.IO) {
            runCatching { api.getVodCategories(username, password, "get_vod_categories") }.getOrNull()
        }
        val seriesCategoriesDeferred = scope.async(Dispatchers.IO) {
            runCatching { api.getSeriesCategories(username, password, "get_series_categories") }.getOrNull()
        }
        val liveStreamsDeferred = scope.async(Dispatchers.IO) {
            runCatching { api.getLiveStreams(username, password, "get_live_streams") }.getOrNull()
        }
        val vodStreamsDeferred = scope.async(Dispatchers.IO) {
            runCatching { api.getVodStreams(username, password, "get_vod_streams") }.getOrNull()
        }
        val seriesDeferred = scope.async(Dispatchers.IO) {
            runCatching { api.getSeries(username, password, "get_series") }.getOrNull()
        }
        // Progress follows this fixed await order, not the order in which responses actually
        // arrive.
        val liveCategories = liveCategoriesDeferred.await()
        progressState.value = 0.3f
        val vodCategories = vodCategoriesDeferred.await()
        progressState.value = 0.45f
        val seriesCategories = seriesCategoriesDeferred.await()
        progressState.value = 0.6f
        val liveStreams = liveStreamsDeferred.await()
        progressState.value = 0.75f
        val vodStreams = vodStreamsDeferred.await()
        progressState.value = 0.9f
        val seriesStreams = seriesDeferred.await()
        progressState.value = 1.0f
        // Checked only after all six requests finish: if the key is no longer current, nothing is
        // published and no error is raised, even when every request failed.
        if (!repository.isCurrent(key)) return
        if (liveCategories == null && vodCategories == null && seriesCategories == null &&
            liveStreams == null && vodStreams == null && seriesStreams == null
        ) {
            // Thrown only when all six are null; any partial result is still published and cached
            // below.
            error("Catalog unavailable")
        }
        // Starts true only if all six responses arrived; each cache write below can then only keep
        // or clear it.
        successFlag.element =
            liveCategories != null && vodCategories != null && seriesCategories != null &&
            liveStreams != null && vodStreams != null && seriesStreams != null
        if (liveCategories != null) {
            repository.liveCategoriesState.value = liveCategories
            // The cache call sits left of && so it still runs once the flag is already false;
            // reversing the operands would skip every later write after the first failure.
            successFlag.element =
                preferences.cacheDataDirectly("live_cats", liveCategories, cacheTag) &&
                successFlag.element
        }
        if (vodCategories != null) {
            repository.vodCategoriesState.value = vodCategories
            successFlag.element =
                preferences.cacheDataDirectly("vod_cats", vodCategories, cacheTag) &&
                successFlag.element
        }
        if (seriesCategories != null) {
            repository.seriesCategoriesState.value = seriesCategories
            successFlag.element =
                preferences.cacheDataDirectly("series_cats", seriesCategories, cacheTag) &&
                successFlag.element
        }
        if (liveStreams != null) {
            repository.liveStreamsState.value = liveStreams
            successFlag.element =
                preferences.cacheDataDirectly("live_data", liveStreams, cacheTag) &&
                successFlag.element
        }
        if (vodStreams != null) {
            // The same sorted list goes to state, storeSortedItems and the cache, so all three
            // hold one order.
            val sorted = vodStreams.sortedByDescending { it.streamId }
            repository.vodStreamsState.value = sorted
            repository.storeSortedItems("vod", sorted)
            successFlag.element =
                preferences.cacheDataDirectly("vod_data", sorted, cacheTag) &&
                successFlag.element
        }
        if (seriesStreams != null) {
            val sorted = seriesStreams.sortedByDescending { it.seriesId }
            repository.seriesStreamsState.value = sorted
            repository.storeSortedItems("series", sorted)
            successFlag.element =
                preferences.cacheDataDirectly("series_data", sorted, cacheTag) &&
                successFlag.element
        }
    }
}

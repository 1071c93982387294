/*
 * Loads the active profile's catalogue from cache or server into state flows that screens collect.
 * It also answers detail, stream-URL, favourite and progress queries for that profile. Each load
 * takes a key from newKey, and a refresh publishes only while isCurrent(key) holds, so an older
 * refresh that finishes late leaves newer state alone. reloadLocal fills the flows from cache.
 * refreshFromCloud hands the network work to FetchFromNetworkJob with the key and a success flag,
 * then combines the categories and renews the cache timestamp. Profile fields are read from
 * preferences on every call, so a profile switch changes URLs at once.
 */
package com.oblelix.tv.data.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Category
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.XtreamClientFactory
import com.oblelix.tv.ui.tv.searchContent
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import unnamed.FallbackPosterFetcher
import unnamed.FetchFromNetworkJob

/**
 * The IPTV catalogue of the active profile (Xtream server): the lists on screen, their cache per
 * profile, series and movie details, stream URLs, playback progress and fallback posters.
 * Built once by ThakiApp.
 */
class ContentRepository(
    @JvmField val preferencesManager: PreferencesManager,
    private val xtreamClientFactory: XtreamClientFactory,
    val apiProvider: Provider<ThakiApi>,
) {
    /** The same PreferencesManager, under the name the Kotlin pieces use. */
    val preferences: PreferencesManager get() = preferencesManager

    /**
     * One parser instance serves the episode and info conversions below.
     */
    private val gson = Gson()

    /**
     * The six per-kind lists are public and mutable, so code outside this class can write them.
     * The combined categories list follows the first three only through publishCategories.
     */
    val liveCategoriesState = MutableStateFlow<List<Category>>(emptyList())
    val vodCategoriesState = MutableStateFlow<List<Category>>(emptyList())
    val seriesCategoriesState = MutableStateFlow<List<Category>>(emptyList())
    val liveStreamsState = MutableStateFlow<List<Channel>>(emptyList())
    val vodStreamsState = MutableStateFlow<List<VodItem>>(emptyList())
    val seriesStreamsState = MutableStateFlow<List<SeriesItem>>(emptyList())
    /**
     * Rebuilt only by publishCategories; nothing else in this class writes it.
     */
    private val categoriesState = MutableStateFlow<List<Category>>(emptyList())

    /** Refresh progress, 0 to 1 (FetchFromNetworkJob moves it from 0.3 to 1.0). */
    val progressState = MutableStateFlow(0f)

    /**
     * Read-only views of the mutable flows above, for screens to collect.
     */
    val channels: StateFlow<List<Channel>> = liveStreamsState.asStateFlow()
    val vodItems: StateFlow<List<VodItem>> = vodStreamsState.asStateFlow()
    val seriesItems: StateFlow<List<SeriesItem>> = seriesStreamsState.asStateFlow()

    /** Live, movie and series categories together. */
    val categories: StateFlow<List<Category>> = categoriesState.asStateFlow()

    /** Bumped by every load, so a refresh that a newer load or a profile switch overtook publishes nothing. */
    @Volatile
    private var generation = 0L

    /**
     * The first profile marked active. When there is none, the detail calls return null and
     * buildStreamUrl uses an empty Profile.
     */
    private fun activeProfile(): Profile? = preferences.getProfiles().firstOrNull { it.isActive }

    /**
     * The increment and the read happen under the repository's lock, so two loads never get the
     * same number; e.g. profile "p1" at generation 4 gets "p1#5".
     */
    private fun newKey(profileId: String): String = synchronized(this) { "$profileId#${++generation}" }

    /** True while key is the latest load and names the active profile. */
    fun isCurrent(key: String): Boolean = key == "${preferences.getActiveProfileId()}#$generation"

    /** Publishes a list already sorted newest first as the catalogue of its kind ("vod" or "series"). */
    @Suppress("UNCHECKED_CAST")
    fun storeSortedItems(kind: String, list: List<Any>) {
        // Other kinds are ignored. The casts do not check element types at runtime, so the list is
        // stored as given.
        when (kind) {
            "vod" -> vodStreamsState.value = list as List<VodItem>
            "series" -> seriesStreamsState.value = list as List<SeriesItem>
        }
    }

    private fun publishCategories() {
        // The order is live, then movie, then series categories.
        categoriesState.value = liveCategoriesState.value + vodCategoriesState.value + seriesCategoriesState.value
    }

    // ---- catalogue: cache and server ----

    /** Shows the active profile's cached catalogue (empty lists where nothing is cached). */
    suspend fun reloadLocal(): Unit = withContext(Dispatchers.IO) {
        val profileId = preferences.getActiveProfileId()
        // A new key bumps the generation, so a refresh still running stops passing isCurrent.
        newKey(profileId)
        loadFromCache(profileId)
    }

    private fun loadFromCache(profileId: String) {
        // A missing or unreadable cache entry becomes an empty list, so a partial cache shows what
        // it has. Movies and series are stored in their cached order, without re-sorting.
        liveCategoriesState.value = cached("live_cats", LiveCategoriesType().type, profileId)
        vodCategoriesState.value = cached("vod_cats", VodCategoriesType().type, profileId)
        seriesCategoriesState.value = cached("series_cats", SeriesCategoriesType().type, profileId)
        liveStreamsState.value = cached("live_data", LiveStreamsType().type, profileId)
        storeSortedItems("vod", cached<VodItem>("vod_data", VodStreamsType().type, profileId))
        storeSortedItems("series", cached<SeriesItem>("series_data", SeriesStreamsType().type, profileId))
        publishCategories()
    }

    /**
     * Any exception from reading or parsing the cache becomes an empty list.
     */
    private fun <T> cached(key: String, type: java.lang.reflect.Type, profileId: String): List<T> =
        runCatching { preferences.getCachedDataDirectly<List<T>>(key, type, profileId) }.getOrNull().orEmpty()

    /**
     * Fetches the active profile's catalogue from its Xtream server, publishes and caches it.
     * Skipped while the cache is still valid, unless forced. Returns true when all six lists
     * arrived and were cached (the cache timestamp is then renewed).
     */
    suspend fun refreshFromCloud(force: Boolean): Boolean = withContext(Dispatchers.IO) {
        // Without an active profile, the refresh returns false before any state changes.
        val profile = activeProfile() ?: return@withContext false
        // A still-valid cache also returns false, the same result as a failure, so the return
        // value alone does not tell a skip from an error.
        if (!force && preferences.isCacheValid(true)) return@withContext false
        // The cache and the load key both use catalogProfileId's value for this profile.
        val profileId = preferences.catalogProfileId(profile)
        val key = newKey(profileId)
        val success = Ref.BooleanRef()
        // Progress restarts at zero before the job runs.
        progressState.value = 0f
        try {
            val api = xtreamClientFactory.createClient(profile.host)
            val job = FetchFromNetworkJob(this@ContentRepository, key, success, profileId, api, profile.username, profile.password)
            // coroutineScope waits for every child the job launches, so the finally block and the
            // timestamp check see the finished result.
            coroutineScope { job.fetch(this) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's scope stops normally instead of seeing a
            // failed refresh.
            throw e
        } catch (e: Exception) {
            // "Catalog unavailable" (every request failed) or an unusable server address.
            Log.e("ContentRepository", "Catalogue refresh failed: ${e.message}")
            return@withContext false
        } finally {
            // Runs on success, failure and cancellation, but only for the latest load, so category
            // lists that were fetched before an error are still combined.
            if (isCurrent(key)) publishCategories()
        }
        // The timestamp is renewed only when the job reported success and no newer load started.
        // E.g. a profile switch during the fetch returns true without renewing the cache.
        if (success.element && isCurrent(key)) preferences.updateCacheTimestamp(profileId)
        success.element
    }

    suspend fun search(query: String): Map<String, List<Any>> = searchContent(this, query)

    // ---- details (Xtream get_series_info / get_vod_info) ----

    /**
     * "seasons" (season number → episodes), "plot", "rating", "cast", "director"; null when the
     * server cannot be reached or has no such series.
     */
    suspend fun getSeriesInfo(seriesId: Int): Map<String, Any?>? = withContext(Dispatchers.IO) {
        // No active profile returns null, the same result as a network failure.
        val profile = activeProfile() ?: return@withContext null
        try {
            // asJsonObject throws when the answer is not an object, and the catch turns that into
            // null.
            val root = xtreamClientFactory.createClient(profile.host)
                .getSeriesInfo(profile.username, profile.password, "get_series_info", seriesId).asJsonObject
            val seasons = linkedMapOf<String, List<Episode>>()
            val episodes = root.get("episodes")
            when {
                episodes == null || episodes.isJsonNull -> {}
                // Object form: the keys name the seasons, and the linked map keeps the server's
                // order.
                episodes.isJsonObject -> episodes.asJsonObject.entrySet().forEach { (season, list) ->
                    seasons[season] = parseEpisodes(list)
                }
                // Some servers send the seasons as an array of episode arrays.
                episodes.isJsonArray -> episodes.asJsonArray.forEach { list ->
                    val parsed = parseEpisodes(list)
                    // The season key comes from the first episode. An empty array adds no season,
                    // and a later array with the same season replaces the earlier one.
                    parsed.firstOrNull()?.let { seasons[it.season] = parsed }
                }
            }
            val info = root.get("info")?.takeIf { it.isJsonObject }?.asJsonObject
            // A primitive becomes its text and an object or array its raw JSON text; a missing or
            // null field gives null.
            fun field(name: String): String? = info?.get(name)?.takeUnless { it.isJsonNull }
                ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
            // "info" is also returned whole as a Gson-parsed map, in which JSON numbers become
            // Doubles.
            mapOf(
                "seasons" to seasons,
                "info" to info?.let { gson.fromJson(it, Map::class.java) },
                "plot" to field("plot"),
                "rating" to field("rating"),
                "cast" to field("cast"),
                "director" to field("director"),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ContentRepository", "get_series_info $seriesId failed: ${e.message}")
            null
        }
    }

    /**
     * A season that is not an array gives no episodes.
     */
    private fun parseEpisodes(list: JsonElement): List<Episode> =
        if (list.isJsonArray) list.asJsonArray.map { gson.fromJson(it, Episode::class.java) } else emptyList()

    /** The server's get_vod_info answer as it stands ("info", "movie_data"); null on failure. */
    suspend fun getVodInfo(id: Int): Map<String, Any?>? = withContext(Dispatchers.IO) {
        val profile = activeProfile() ?: return@withContext null
        try {
            // Returns the server's map unchanged; a missing profile or any error gives null.
            xtreamClientFactory.createClient(profile.host).getVodInfo(profile.username, profile.password, "get_vod_info", id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ContentRepository", "get_vod_info $id failed: ${e.message}")
            null
        }
    }

    fun isFavorite(id: Int, type: String): Boolean = preferences.getFavorites(type).contains(id)

    /** Adds or removes a local favourite; an added one keeps its title and poster for the favourites rows. */
    fun toggleFavorite(type: String, id: Int, title: String, posterUrl: String?) {
        // Removal takes only the id out of the list and leaves the stored title and poster in
        // place.
        val ids = preferences.getFavorites(type)
        if (id in ids) {
            preferences.saveFavorites(type, ids - id)
        } else {
            // The title and poster are saved before the id, so they are already stored when the id
            // appears in the list.
            preferences.saveFavoriteMeta(type, id, title, posterUrl)
            preferences.saveFavorites(type, ids + id)
        }
    }

    // ---- stream URLs: {host}/{kind}/{user}/{pass}/{id}.{ext} ----

    private fun buildStreamUrl(kind: String, id: Int, ext: String): String {
        // Without an active profile, the empty Profile still yields a URL string built from its
        // default fields.
        val profile = activeProfile() ?: Profile()
        var host = profile.host.trim()
        if (!host.startsWith("http://", true) && !host.startsWith("https://", true)) host = "http://$host"
        return "${host.trimEnd('/')}/$kind/${profile.username}/${profile.password}/$id.$ext"
    }

    /**
     * streamUrl and getStreamUrl both build series-episode URLs, not movie or live ones.
     */
    fun getSeriesEpisodeStreamUrl(id: Int, ext: String): String = buildStreamUrl("series", id, ext)
    fun streamUrl(id: Int, ext: String): String = getSeriesEpisodeStreamUrl(id, ext)
    fun getStreamUrl(id: Int, ext: String): String = getSeriesEpisodeStreamUrl(id, ext)
    fun getMovieStreamUrl(id: Int, ext: String): String = buildStreamUrl("movie", id, ext)

    /** Live channels in the format chosen in the settings (m3u8 or ts). */
    fun getLiveStreamUrl(id: Int): String = buildStreamUrl("live", id, preferences.getLiveFormat())

    // ---- playback progress (PreferencesManager resume positions and durations) ----

    fun saveProgress(type: String, id: Int, positionSeconds: Float) {
        // Rewrites the whole map for the type. Positions are keyed by the id's text, the same key
        // getPlaybackPosition looks up.
        val positions = preferences.getResumePositions(type).toMutableMap()
        positions[id.toString()] = positionSeconds
        preferences.saveResumePositions(type, positions)
    }

    fun saveStreamPositionByType(type: String, id: Int, positionSeconds: Float) = saveProgress(type, id, positionSeconds)

    /**
     * Ids with nothing saved read as a position of 0 and a duration of 0.
     */
    fun getPlaybackPosition(id: Int, type: String): Float = preferences.getResumePositions(type)[id.toString()] ?: 0f
    fun getPlaybackDuration(id: Int, type: String): Float = preferences.getDurations(type)[id.toString()] ?: 0f
    fun progressPosition(id: Int, type: String): Float = getPlaybackPosition(id, type)
    fun progressDuration(id: Int, type: String): Float = getPlaybackDuration(id, type)

    // ---- fallback posters (TMDB, then TVmaze, then iTunes; cached by PreferencesManager) ----

    @Suppress("UNCHECKED_CAST")
    suspend fun getFallbackPoster(title: String, mode: String): String? =
        withContext(Dispatchers.IO, FallbackPosterFetcher(title, mode, this, null) as suspend CoroutineScope.() -> String?)

    /**
     * These three names run the same fallback-poster lookup as getFallbackPoster, on the IO
     * dispatcher through FallbackPosterFetcher.
     */
    suspend fun fetchPosterUrl(title: String, mode: String): String? = getFallbackPoster(title, mode)
    suspend fun findPosterUrl(title: String, mode: String): String? = getFallbackPoster(title, mode)
    suspend fun findImageByName(title: String, mode: String): String? = getFallbackPoster(title, mode)
}

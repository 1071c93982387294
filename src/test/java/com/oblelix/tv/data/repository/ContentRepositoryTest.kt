/*
 * Runs ContentRepository against a local JDK HttpServer that answers both the Xtream panel and the
 * poster services, with real OkHttp and Retrofit in between. Every request path lands in hits and
 * every POST body in posted, so tests assert exactly which calls went out and in what order. The
 * server and the system properties naming the poster services are set before each test and cleared
 * after it. A signed-in profile pointing at the same port is what sends the repository there.
 */
package com.oblelix.tv.data.repository

import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.XtreamClientFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.FavoriteSyncContinuation

@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val hits = mutableListOf<String>()
    private val posted = mutableListOf<String>()
    private val posterProperties = listOf("thaki.tmdb.url", "thaki.tmdb.image.url", "thaki.tvmaze.url", "thaki.itunes.url")

    /** A minimal Xtream server (player_api.php) and the three poster searches, over fixed answers. */
    private fun answer(path: String, query: Map<String, String>): Pair<Int, String> = when (path) {
        "/player_api.php" -> 200 to when (query["action"]) {
            "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
            "get_vod_categories" -> """[{"category_id":"2","category_name":"Films"}]"""
            "get_series_categories" -> """[{"category_id":"3","category_name":"Drama"}]"""
            "get_live_streams" -> """[{"stream_id":"11","name":"News 24","category_id":"1"}]"""
            "get_vod_streams" -> """[{"stream_id":"3","name":"Old"},{"stream_id":"9","name":"New"},{"stream_id":7,"name":"Mid"}]"""
            "get_series" -> """[{"series_id":"5","name":"Saga","category_id":"3"},{"series_id":"8","name":"Epic","category_id":"3"}]"""
            "get_series_info" -> """{"info":{"plot":"A long saga","rating":"8","cast":"A, B","director":"D"},
                "episodes":{"1":[{"id":"101","episode_num":1,"title":"Start","container_extension":"mkv","season":1}]}}"""
            "get_vod_info" -> """{"info":{"plot":"Old film"},"movie_data":{"stream_id":3}}"""
            else -> "[]"
        }
        "/3/search/movie", "/3/search/tv" ->
            200 to if (query["query"] == "Dune") """{"results":[{"poster_path":"/dune.jpg"}]}""" else """{"results":[]}"""
        "/singlesearch/shows" ->
            if (query["q"] == "Dune" || query["q"] == "Lost") 200 to """{"image":{"original":"$base/tvmaze/${query["q"]}.jpg"}}""" else 404 to "{}"
        "/premium/profile/uid1" -> 200 to """{"status":"success","favorites":[{"content_id":1},{"content_id":null}]}"""
        "/premium/favorites/toggle" -> 200 to """{"status":"success","favorite_status":"added"}"""
        "/search" -> 200 to if (query["term"] == "Lost") """{"results":[{"artworkUrl100":"$base/a/100x100bb.jpg"}]}""" else """{"results":[]}"""
        else -> 404 to ""
    }

    @Before
    fun startServer() {
        // Port 0 asks the system for a free port, and base is built from the port it gave, so
        // answers and expected URLs follow it.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            // The handler runs on the server's own thread while the test reads hits, hence the
            // lock.
            synchronized(hits) { hits += exchange.requestURI.path }
            if (exchange.requestMethod == "POST") posted += exchange.requestBody.readBytes().decodeToString()
            val (status, body) = answer(exchange.requestURI.path, query)
            val bytes = body.toByteArray()
            // A zero length makes HttpServer send the empty bodies chunked, and closing the stream
            // ends them either way.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // TMDB search and images, TVmaze and iTunes are all pointed at this server, which is why
        // the expected posters begin with base.
        posterProperties.forEach { System.setProperty(it, base) }
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Cleared so that a later test doesn't reach this stopped server's port.
        posterProperties.forEach { System.clearProperty(it) }
    }

    /**
     * The ThakiApi provider builds its Retrofit client only when asked, against the same server.
     */
    private fun repository(prefs: PreferencesManager = PreferencesManager(context)) =
        ContentRepository(prefs, XtreamClientFactory(OkHttpClient()), Provider<ThakiApi> {
            Retrofit.Builder().baseUrl("$base/").addConverterFactory(GsonConverterFactory.create()).build().create(ThakiApi::class.java)
        })

    private fun signIn(): PreferencesManager = PreferencesManager(context).apply {
        saveProfiles(listOf(Profile(name = "Home", host = "127.0.0.1:${server.address.port}", username = "u", password = "p", isActive = true)))
    }

    @Test
    fun catalogueRefreshIsCachedAndReloadedByANewRepository() = runBlocking {
        val prefs = signIn()
        val repo = repository(prefs)
        assertTrue(repo.refreshFromCloud(force = true))
        // The served order 3, 9, 7, with 7 as a JSON number rather than a string, comes back as 9,
        // 7, 3: highest id first. Series 5 and 8 likewise become 8 and 5.
        assertEquals(listOf(9, 7, 3), repo.vodItems.value.map { it.streamId })
        assertEquals(listOf(8, 5), repo.seriesItems.value.map { it.seriesId })
        assertEquals(listOf("News 24"), repo.channels.value.map { it.name })
        assertEquals(listOf("News", "Films", "Drama"), repo.categories.value.map { it.categoryName })
        // Progress ends at exactly 1.0 once the forced refresh has finished.
        assertEquals(1.0f, repo.progressState.value)
        // "ol" matches "Old" regardless of case, and neither "New" nor "Mid".
        assertEquals(listOf("Old"), repo.search("ol")["vod"]!!.map { (it as VodItem).name })

        // Within the update period an unforced refresh leaves the server alone.
        prefs.setUpdateDuration("1_day")
        val calls = hits.size
        assertFalse(repo.refreshFromCloud(force = false))
        // An unchanged hits count shows that no request went out.
        assertEquals(calls, hits.size)

        val fresh = repository(PreferencesManager(context))
        // The new repository's state comes only from the local cache: the lists are equal and
        // there are still no new hits.
        fresh.reloadLocal()
        assertEquals(repo.channels.value, fresh.channels.value)
        assertEquals(repo.vodItems.value, fresh.vodItems.value)
        assertEquals(repo.seriesItems.value, fresh.seriesItems.value)
        assertEquals(repo.categories.value, fresh.categories.value)
        assertEquals(calls, hits.size)
    }

    @Test
    fun detailsStreamUrlsAndProgress() = runBlocking {
        val repo = repository(signIn())
        // Series info is a map with the info fields at its top level and "seasons" mapping each
        // season to its episodes.
        val series = repo.getSeriesInfo(5)!!
        @Suppress("UNCHECKED_CAST")
        val episode = (series["seasons"] as Map<String, List<Episode>>)["1"]!!.single()
        // The string id "101" becomes the number 101, and the numeric episode_num becomes "1".
        assertEquals(listOf(101, "1", "mkv"), listOf(episode.id, episode.episodeNum, episode.containerExtension))
        assertEquals(listOf("A long saga", "8", "A, B", "D"), listOf("plot", "rating", "cast", "director").map { series[it] })
        assertEquals("Old film", (repo.getVodInfo(3)!!["info"] as Map<*, *>)["plot"])

        assertEquals("$base/series/u/p/101.mkv", repo.streamUrl(101, "mkv"))
        assertEquals(repo.streamUrl(101, "mkv"), repo.getStreamUrl(101, "mkv"))
        assertEquals("$base/movie/u/p/3.mp4", repo.getMovieStreamUrl(3, "mp4"))
        assertEquals("$base/live/u/p/11.m3u8", repo.getLiveStreamUrl(11))

        repo.preferences.saveResumePositions("series", mapOf("101" to 42f))
        assertEquals(42f, repo.progressPosition(101, "series"))
        // A saved zero reads back as zero rather than the earlier 42.
        repo.saveStreamPositionByType("series", 101, 0f)
        assertEquals(0f, repo.getPlaybackPosition(101, "series"))
    }

    @Test
    fun fallbackPosterTriesTmdbThenTvmazeThenItunesAndCachesMisses() = runBlocking {
        val repo = repository(signIn())
        // TMDB wins: TVmaze also knows "Dune" but is never asked.
        assertEquals("$base/t/p/w500/dune.jpg", repo.fetchPosterUrl("Dune (2021)", "vod"))
        // A vod title asks TMDB's movie search only. JUnit makes a fresh instance per test, so
        // hits starts empty.
        assertEquals(listOf("/3/search/movie"), hits)
        // TMDB misses, TVmaze answers before iTunes.
        assertEquals("$base/tvmaze/Lost.jpg", repo.findPosterUrl("Lost", "series"))
        // A series title asks TMDB's tv search instead of the movie one, then TVmaze.
        assertEquals(listOf("/3/search/movie", "/3/search/tv", "/singlesearch/shows"), hits)

        // Every service misses: "none" is cached, so the second look-up uses no network.
        hits.clear()
        assertNull(repo.findImageByName("Nowhere Man", "vod"))
        // A full miss runs through TMDB movie, TVmaze and iTunes search, in that order.
        assertEquals(listOf("/3/search/movie", "/singlesearch/shows", "/search"), hits)
        assertNull(repo.getFallbackPoster("Nowhere Man", "vod"))
        // A found poster is cached too (titles compare without case).
        assertEquals("$base/t/p/w500/dune.jpg", repo.fetchPosterUrl("dune", "vod"))
        // Still three hits: neither the cached miss nor "dune" in lower case reached the network.
        assertEquals(3, hits.size)
    }

    @Test
    fun favouriteSyncPushesOnlyLocalFavouritesMissingOnTheServerWithAFallbackPoster() = runBlocking {
        val prefs = signIn()
        prefs.saveFavorites("vod", listOf(1, 2))
        prefs.saveFavoriteMeta("vod", 2, "Dune", null)
        FavoriteSyncContinuation(repository(prefs), "uid1").run()
        // The local favourites are 1 and 2, and the server profile already holds 1, with its null
        // entry ignored. So only 2 is posted, with the title from its saved meta and a poster
        // found through TMDB, since the meta has none.
        assertEquals(listOf("""{"uid":"uid1","content_id":2,"content_title":"Dune","content_type":"vod","content_poster":"$base/t/p/w500/dune.jpg"}"""), posted)
    }
}

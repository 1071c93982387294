// Stand-ins for the poster look-up services unnamed/FallbackPosterFetcher.java calls: TMDB search
// (api.themoviedb.org /3/search/{movie|tv}), TMDB images (image.tmdb.org /t/p/{size}/...), TVmaze
// (api.tvmaze.com /singlesearch/shows) and iTunes search (itunes.apple.com /search). Each searches the
// catalogue's movies and series by title, knows only the titles whose "posters" name it, and serves
// the poster images at the URLs it returns.
package com.oblelix.tv.server

class PosterServers internal constructor(catalogue: Catalogue) {
    private val movies = catalogue.xtream.movies
    private val shows = catalogue.xtream.series
    private val all: List<Titled> = movies + shows

    private val tmdbServer = serve(::tmdb)
    private val tmdbImageServer = serve(::tmdbImage)
    private val tvmazeServer = serve(::tvmaze)
    private val itunesServer = serve(::itunes)
    val tmdbUrl = tmdbServer.url()
    val tmdbImageUrl = tmdbImageServer.url()
    val tvmazeUrl = tvmazeServer.url()
    val itunesUrl = itunesServer.url()

    fun stop() = listOf(tmdbServer, tmdbImageServer, tvmazeServer, itunesServer).forEach { it.shutdown() }

    /** Full TMDB image URL of an item's poster (also what the backend's metadata answers carry). */
    fun tmdbPoster(item: Titled, size: String = "w500") = "$tmdbImageUrl/t/p/$size/${item.posterFile()}"

    /** Items known to [service] whose title contains the query, best (exact) matches first. */
    private fun <T : Titled> search(items: List<T>, service: String, query: String?): List<T> {
        val q = normalizeTitle(query ?: "")
        if (q.isEmpty()) return emptyList()
        return items.filter { service in it.posters && it.titles().any { t -> t.contains(q) } }
            .sortedByDescending { q in it.titles() }
    }

    /**
     * Unlike TMDB, which refuses a search without an api_key or bearer token and pages its
     * results, this ignores credentials and every parameter but query, and always answers with a
     * single page.
     */
    private fun tmdb(call: Call): Reply {
        call.requireMethod("GET")
        val s = call.segments
        if (s.size != 3 || s[0] != "3" || s[1] != "search" || s[2] !in setOf("movie", "tv")) return notFound
        val tv = s[2] == "tv"
        val results = search(if (tv) shows else movies, "tmdb", call.query["query"]).map { item ->
            val date = item.year?.let { "$it-01-01" } ?: ""
            mapOf("id" to item.id, (if (tv) "name" else "title") to (item.alt.ifBlank { item.name }),
                (if (tv) "original_name" else "original_title") to item.name,
                (if (tv) "first_air_date" else "release_date") to date,
                "overview" to (item.tmdb?.overview ?: ""), "vote_average" to (item.tmdb?.vote ?: 0.0),
                "poster_path" to "/${item.posterFile()}")
        }
        return json(mapOf("page" to 1, "results" to results, "total_pages" to 1, "total_results" to results.size))
    }

    private fun file(name: String) = all.any { it.posterFile() == name }

    private fun tmdbImage(call: Call): Reply {
        call.requireMethod("GET")
        val s = call.segments
        return if (s.size == 4 && s[0] == "t" && s[1] == "p" && file(s[3])) png(s[3], 100, 150) else notFound
    }

    private fun tvmaze(call: Call): Reply {
        call.requireMethod("GET")
        val s = call.segments
        if (s.size == 3 && s[0] == "uploads" && s[1] in setOf("medium", "original") && file(s[2])) return png(s[2], 100, 150)
        if (s != listOf("singlesearch", "shows")) return notFound
        val show = search(shows, "tvmaze", call.query["q"]).firstOrNull() ?: return notFound
        return json(mapOf("id" to show.id, "name" to show.alt.ifBlank { show.name }, "type" to "Scripted",
            "premiered" to show.year?.let { "$it-01-01" }, "summary" to "<p>${show.plot}</p>",
            "image" to mapOf("medium" to "$tvmazeUrl/uploads/medium/${show.posterFile()}",
                "original" to "$tvmazeUrl/uploads/original/${show.posterFile()}")))
    }

    private fun itunes(call: Call): Reply {
        call.requireMethod("GET")
        val s = call.segments
        if (s.size == 4 && s[0] == "image" && s[1] == "thumb" && file(s[2]) && Regex("\\d+x\\d+bb\\.png").matches(s[3])) {
            val side = s[3].substringBefore('x').toInt().coerceIn(16, 120)
            return png(s[2], side, side)
        }
        if (s != listOf("search")) return notFound
        // iTunes search also filters by media, entity and country; here those parameters are
        // ignored, and movies and series come back mixed in one list.
        val limit = call.query["limit"]?.toIntOrNull()?.coerceIn(1, 200) ?: 50
        val results = search(all, "itunes", call.query["term"]).take(limit).map { item ->
            val movie = item is Movie
            mapOf("wrapperType" to if (movie) "track" else "collection",
                "kind" to if (movie) "feature-movie" else "tv-season",
                (if (movie) "trackName" else "collectionName") to item.alt.ifBlank { item.name },
                "releaseDate" to item.year?.let { "$it-01-01T08:00:00Z" },
                "artworkUrl100" to "$itunesUrl/image/thumb/${item.posterFile()}/100x100bb.png")
        }
        return json(mapOf("resultCount" to results.size, "results" to results))
    }
}

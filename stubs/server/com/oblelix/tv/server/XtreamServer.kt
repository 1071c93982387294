// Stand-in for an Xtream Codes IPTV panel (the host the user types into a profile): player_api.php
// (log-in answer and the catalogue actions the app calls) and the stream files at Xtream's URL
// shapes, over the "xtream" part of catalogue.json.
package com.oblelix.tv.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class XtreamServer internal constructor(private val data: XtreamData) {
    private val server = serve(::handle)
    val url: String = server.url()
    private val images = (data.channels.map { it.icon } + data.movies.map { it.icon } + data.series.map { it.cover }).filter { it.isNotEmpty() }.toSet()
    private val episodes = data.series.flatMap { show -> show.seasons.values.flatten().map { it.id to show } }.toMap()

    fun stop() = server.shutdown()

    /** The image URL of a catalogue image name, "" for none. */
    fun imageUrl(name: String) = if (name.isEmpty()) "" else "$url/images/$name.png"

    private fun handle(call: Call): Reply {
        val s = call.segments
        call.requireMethod("GET")
        return when {
            s == listOf("player_api.php") -> playerApi(call.query)
            s.size == 4 && s[0] in setOf("live", "movie", "series") -> stream(s[0], s[1], s[2], s[3], call.query["seq"]?.toLongOrNull())
            s.size == 2 && s[0] == "images" && s[1].removeSuffix(".png") in images -> png(s[1], 96, 144)
            else -> notFound
        }
    }

    /** The line for these credentials, if it may watch (status Active and not past its end date). */
    private fun account(username: String?, password: String?) =
        data.accounts.firstOrNull { it.username == username && it.password == password }

    private fun Account.currentStatus() =
        if (status == "Active" && expDate != null && LocalDate.parse(expDate) < LocalDate.now()) "Expired" else status

    private fun epoch(date: String) = LocalDate.parse(date).atStartOfDay().toEpochSecond(ZoneOffset.UTC).toString()

    private fun playerApi(q: Map<String, String>): Reply {
        val refused = json(mapOf("user_info" to mapOf("auth" to 0)))
        val account = account(q["username"], q["password"]) ?: return refused
        val action = q["action"] ?: return json(authAnswer(account))
        if (account.currentStatus() != "Active") return refused
        val category = q["category_id"]
        fun <T> List<T>.inCategory(of: (T) -> String) = if (category == null) this else filter { of(it) == category }
        return when (action) {
            "get_live_categories" -> json(data.liveCategories.map(::category))
            "get_vod_categories" -> json(data.vodCategories.map(::category))
            "get_series_categories" -> json(data.seriesCategories.map(::category))
            "get_live_streams" -> json(data.channels.inCategory { it.category }.mapIndexed { i, c ->
                mapOf("num" to i + 1, "name" to c.name, "stream_type" to "live", "stream_id" to c.id,
                    "stream_icon" to imageUrl(c.icon), "category_id" to c.category)
            })
            "get_vod_streams" -> json(data.movies.inCategory { it.category }.mapIndexed { i, m ->
                mapOf("num" to i + 1, "name" to m.name, "stream_type" to "movie", "stream_id" to m.id,
                    "stream_icon" to imageUrl(m.icon), "rating" to m.rating, "plot" to m.plot,
                    "category_id" to m.category, "container_extension" to m.ext)
            })
            "get_series" -> json(data.series.inCategory { it.category }.mapIndexed { i, s ->
                mapOf("num" to i + 1, "name" to s.name, "series_id" to s.id, "cover" to imageUrl(s.cover),
                    "plot" to s.plot, "cast" to s.cast, "director" to s.director, "genre" to s.genre,
                    "releaseDate" to s.year?.let { "$it-01-01" }, "rating" to s.rating, "category_id" to s.category)
            })
            "get_vod_info" -> {
                val m = data.movies.firstOrNull { it.id.toString() == q["vod_id"] }
                    ?: return json(mapOf("info" to emptyList<Any>(), "movie_data" to emptyList<Any>()))
                json(mapOf(
                    "info" to mapOf("name" to m.name, "movie_image" to imageUrl(m.icon), "cover_big" to imageUrl(m.icon),
                        "plot" to m.plot, "cast" to m.cast, "director" to m.director, "genre" to m.genre,
                        "releasedate" to m.year?.let { "$it-01-01" }, "duration" to m.duration, "rating" to m.rating,
                        "youtube_trailer" to m.trailer),
                    "movie_data" to mapOf("stream_id" to m.id, "name" to m.name, "category_id" to m.category,
                        "container_extension" to m.ext),
                ))
            }
            "get_series_info" -> {
                val s = data.series.firstOrNull { it.id.toString() == q["series_id"] }
                    ?: return json(mapOf("info" to emptyList<Any>(), "episodes" to emptyList<Any>()))
                json(mapOf(
                    "info" to mapOf("name" to s.name, "cover" to imageUrl(s.cover), "plot" to s.plot, "cast" to s.cast,
                        "director" to s.director, "genre" to s.genre, "releaseDate" to s.year?.let { "$it-01-01" },
                        "rating" to s.rating, "category_id" to s.category),
                    "episodes" to s.seasons.mapValues { (season, list) ->
                        list.mapIndexed { i, e ->
                            mapOf("id" to e.id.toString(), "episode_num" to i + 1, "title" to e.title,
                                "container_extension" to s.ext, "season" to season.toInt(),
                                "info" to mapOf("plot" to e.plot, "duration" to e.duration))
                        }
                    },
                ))
            }
            else -> error(400, "Unknown action $action")
        }
    }

    private fun category(c: CategorySeed) = mapOf("category_id" to c.id, "category_name" to c.name, "parent_id" to 0)

    private fun authAnswer(a: Account): Map<String, Any?> {
        val now = LocalDateTime.now()
        return mapOf(
            "user_info" to mapOf(
                "username" to a.username, "password" to a.password, "message" to "", "auth" to 1,
                "status" to a.currentStatus(), "exp_date" to a.expDate?.let(::epoch),
                "is_trial" to if (a.isTrial) "1" else "0", "active_cons" to "0", "created_at" to epoch(a.createdAt),
                "max_connections" to a.maxConnections.toString(), "allowed_output_formats" to listOf("m3u8", "ts"),
            ),
            "server_info" to mapOf(
                "url" to "127.0.0.1", "port" to server.address.port.toString(), "https_port" to "",
                "server_protocol" to "http", "rtmp_port" to "", "timezone" to ZoneId.systemDefault().id,
                "timestamp_now" to now.atZone(ZoneId.systemDefault()).toEpochSecond(),
                "time_now" to now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            ),
        )
    }

    /**
     * /live|movie|series/{user}/{pass}/{id}.{ext}: the file when the line may watch and the item has that container,
     * every one an MPEG-TS (media3 sniffs the content). A live .m3u8 is a sliding window of the last six
     * 10-second segments by the clock, {id}.ts?seq=N, whose timestamps run on from one segment to the next.
     */
    private fun stream(kind: String, user: String, pass: String, file: String, seq: Long?): Reply {
        val account = account(user, pass)
        if (account == null || account.currentStatus() != "Active") return error(401, "Invalid credentials")
        val id = file.substringBefore('.').toIntOrNull() ?: return notFound
        val ext = file.substringAfter('.', "")
        // Every movie and episode whose container matches gets the same generated MPEG-TS from
        // mpegTs(120), and a live channel gets one from mpegTs as well, whatever the item, unlike
        // a real Xtream panel, which sends the item's own media.
        return when (kind) {
            "live" -> when {
                data.channels.none { it.id == id } -> notFound
                ext == "ts" -> if (seq != null) mpegTs(10, seq * 10) else mpegTs(60)
                ext == "m3u8" -> {
                    // The live playlist comes from the clock alone, not from any feed. At
                    // 1,700,000,000,000 ms, now is 170,000,000, so MEDIA-SEQUENCE is 169,999,995
                    // and the six entries ask for seq 169999995 to 170000000. Every request within
                    // the same 10 s gets the same window, and each later tick drops one entry and
                    // adds one, where a real panel lists segments of the channel's broadcast.
                    val now = System.currentTimeMillis() / 10_000
                    Reply(200, ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:${now - 5}\n" +
                        (now - 5..now).joinToString("") { "#EXTINF:10.0,\n$id.ts?seq=$it\n" }).toByteArray(), "application/vnd.apple.mpegurl")
                }
                else -> notFound
            }
            "movie" -> if (data.movies.any { it.id == id && it.ext == ext }) mpegTs(120) else notFound
            else -> if (episodes[id]?.ext == ext) mpegTs(120) else notFound
        }
    }
}

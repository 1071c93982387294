// Stand-in for the Thaki app backend (https://tv-service.example/TV/api/v1/, data/remote/ThakiApi.kt):
// provider configs, the licence server (which always refuses: no status is ever active and no code
// ever activates), usage/blocking reports, TMDB-like metadata, today's matches and teams, and the
// social/premium profile service with its state (profiles, posts, likes, comments, follows,
// favourites, watch tracking) in memory, seeded from catalogue.json.
package com.oblelix.tv.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class BackendServer internal constructor(
    private val catalogue: Catalogue,
    private val xtream: XtreamServer,
    private val posters: PosterServers,
) {
    private class Favorite(val id: Int, val type: String, val title: String, val poster: String?)

    private class Profile(
        val uid: String, var nickname: String, var bio: String = "", var avatarUrl: String? = null,
        var favTeamId: Int? = null, var favTeamName: String? = null, var favTeamLogo: String? = null,
        var favLeagues: List<Int> = emptyList(), var hideMatchScores: Boolean = false, val banned: Boolean = false,
        val watchHours: Double = 0.0, val completedCount: Int = 0, val favoriteGenre: String = "",
    ) {
        val favorites = LinkedHashMap<String, Favorite>()
        /** Last reported position in seconds by "type/id". */
        val watched = HashMap<String, Long>()
    }

    private class Comment(val id: Int, val author: String, val text: String, val createdAt: LocalDateTime)

    private class Post(
        val id: Int, val author: String, val contentId: String?, val contentTitle: String?, val contentType: String?,
        val postType: String, val text: String, val rating: Float?, val createdAt: LocalDateTime,
    ) {
        val likes = LinkedHashSet<String>()
        val comments = ArrayList<Comment>()
    }

    private val teams = (catalogue.teams.leagues.flatMap { it.teams } + catalogue.teams.nationalTeams.flatMap { it.teams }).associateBy { it.id }
    private val profiles = LinkedHashMap<String, Profile>()
    private val posts = ArrayList<Post>()
    /** Pairs follower → followed. */
    private val follows = LinkedHashSet<Pair<String, String>>()
    private var nextPostId = 1
    private var nextCommentId = 1

    /** Requests the backend only records, newest last: analytics/track, report-blocking, social/report, activate. */
    val tracked = mutableListOf<JsonObject>()
    val blockingReports = mutableListOf<JsonObject>()
    val socialReports = mutableListOf<JsonObject>()
    val activationAttempts = mutableListOf<JsonObject>()

    private val server = serve(::handle)
    val url = server.url() + "/TV/api/v1/"

    init {
        val now = LocalDateTime.now()
        for (p in catalogue.profiles) {
            val team = p.favTeamId?.let(teams::get)
            profiles[p.uid] = Profile(p.uid, p.nickname, p.bio, p.avatar?.let(::avatarUrl), p.favTeamId, team?.name,
                team?.let { teamLogo(it.id) }, p.favLeagues, p.hideMatchScores, p.banned, p.watchHours, p.completedCount,
                p.favoriteGenre).apply {
                for (f in p.favorites) favorites["${f.type}/${f.id}"] = Favorite(f.id, f.type, titleOf(f.type, f.id) ?: "", posterOf(f.type, f.id))
            }
        }
        for (f in catalogue.follows) follows += f[0] to f[1]
        for (p in catalogue.posts.sortedBy { it.id }) {
            posts += Post(p.id, p.author, p.contentId?.toString(), p.contentId?.let { titleOf(p.contentType ?: "", it) }, p.contentType,
                p.type, p.text, p.rating, now.minusMinutes(p.minutesAgo)).apply {
                likes += p.likes
                for (c in p.comments) comments += Comment(nextCommentId++, c.author, c.text, now.minusMinutes(c.minutesAgo))
            }
            nextPostId = maxOf(nextPostId, p.id + 1)
        }
    }

    fun stop() = server.shutdown()

    // Read-outs of the social store for tests
    fun likesOf(postId: Int): Set<String> = posts.first { it.id == postId }.likes.toSet()
    fun commentsOf(postId: Int): List<Pair<String, String>> = posts.first { it.id == postId }.comments.map { it.author to it.text }
    fun isFollowing(uid: String, target: String) = (uid to target) in follows
    /** nickname, avatar_url, fav_team_id, fav_team_name of uid's profile, or null. */
    fun profileOf(uid: String): List<Any?>? = profiles[uid]?.let { listOf(it.nickname, it.avatarUrl, it.favTeamId, it.favTeamName) }
    fun setHideMatchScores(uid: String, hide: Boolean) { profileOrCreate(uid).hideMatchScores = hide }

    private fun imageUrl(name: String) = server.url() + "/TV/images/$name.png"
    private fun avatarUrl(id: Int) = imageUrl("avatar-$id")
    private fun teamLogo(id: Int) = imageUrl("team-$id")
    private val images = catalogue.providers.map { it.logo }.filter { it.isNotEmpty() }.toSet() +
        catalogue.avatars.map { "avatar-${it.id}" } + teams.keys.map { "team-$it" }

    private fun titleOf(type: String, id: Int) = if (type == "series") catalogue.xtream.series.firstOrNull { it.id == id }?.name
        else catalogue.xtream.movies.firstOrNull { it.id == id }?.name
    private fun posterOf(type: String, id: Int) = (if (type == "series") catalogue.xtream.series.firstOrNull { it.id == id }?.cover
        else catalogue.xtream.movies.firstOrNull { it.id == id }?.icon)?.let(xtream::imageUrl)?.ifEmpty { null }

    private fun handle(call: Call): Reply {
        val s = call.segments
        if (s.size == 3 && s[0] == "TV" && s[1] == "images") {
            call.requireMethod("GET")
            return if (s[2].removeSuffix(".png") in images) png(s[2], 64, 64) else notFound
        }
        if (s.size < 4 || s.subList(0, 3) != listOf("TV", "api", "v1")) return notFound
        val route = s.drop(3)
        val path = route.joinToString("/")
        fun get(f: () -> Reply) = call.requireMethod("GET").let { f() }
        fun post(f: (JsonObject) -> Reply) = call.requireMethod("POST").let { f(call.body) }
        return synchronized(this) {
            when {
                path == "config/default" -> get { provider("default") }
                route.size == 2 && route[0] == "provider" -> get { provider(route[1]) }
                route.size == 2 && route[0] == "status" -> get { json(mapOf("status" to "free", "expiry_date" to null,
                    "message" to "No active subscription for this device"), 404) }
                path == "activate" -> post(::activate)
                path == "analytics/track" -> post { b -> b.need("device_id"); b.need("app_version"); tracked += b; json(mapOf("status" to "ok")) }
                path == "report-blocking" -> post { b -> b.need("provider_code"); b.need("device_id"); b.need("error_type"); blockingReports += b; json(mapOf("status" to "ok")) }
                path == "premium/movie-info" -> get { metadata(catalogue.xtream.movies, call.query) }
                path == "premium/series-info" -> get { metadata(catalogue.xtream.series, call.query) }
                path == "premium/watch-track" -> post(::watchTrack)
                path == "premium/sports/today-matches" -> get { todayMatches(call.query["uid"]) }
                path == "premium/teams" -> get { teamsAnswer() }
                route.size == 3 && route[0] == "premium" && route[1] == "profile" && route[2] != "update" ->
                    get { profileAnswer(route[2], call.query["viewer_uid"]) }
                path == "premium/profile/update" -> post(::updateProfile)
                path == "premium/profiles/search" -> get { search(call.query["query"] ?: "", call.query["limit"]?.toIntOrNull() ?: 20) }
                path == "premium/favorites/toggle" -> post(::toggleFavorite)
                path == "social/avatars" -> get { json(catalogue.avatars.map { mapOf("id" to it.id, "name" to it.name,
                    "category" to it.category, "gender" to it.gender, "image_url" to avatarUrl(it.id)) }) }
                path == "social/feed" -> get { feed(call.query) }
                path == "social/post" -> post(::createPost)
                path == "social/delete-post" -> post(::deletePost)
                path == "social/interact" -> post(::interact)
                path == "social/follow" -> post(::follow)
                route.size == 4 && route[0] == "social" && route[1] == "post" && route[3] == "comments" -> get { comments(route[2]) }
                path == "social/report" -> post(::report)
                else -> notFound
            }
        }
    }

    private fun provider(code: String): Reply {
        val p = catalogue.providers.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: return error(404, "Unknown provider code")
        return json(mapOf("server_host" to xtream.url, "logo_url" to p.logo.ifEmpty { null }?.let(::imageUrl),
            "provider_name" to p.name, "telegram_link" to p.telegram, "message" to "ok"))
    }

    /** The licence server refuses every code: nothing here ever grants Pro. */
    private fun activate(b: JsonObject): Reply {
        b.need("code"); b.need("uid")
        activationAttempts += b
        return json(mapOf("success" to false, "status" to "error", "message" to "كود التفعيل غير صالح أو منتهي",
            "expiry_date" to null, "valid_until" to null))
    }

    private fun metadata(items: List<Titled>, q: Map<String, String>): Reply {
        val title = normalizeTitle(q["title"] ?: badRequest("title is required"))
        val year = q["year"]?.toIntOrNull()
        val item = items.firstOrNull { it.tmdb != null && title in it.titles() && (year == null || it.year == year) }
            ?: return error(404, "No metadata for this title")
        val tmdb = item.tmdb!!
        return json(mapOf("status" to "success", "metadata" to mapOf("overview" to tmdb.overview,
            "poster_path" to posters.tmdbPoster(item), "backdrop_path" to posters.tmdbPoster(item, "w1280"),
            "vote_average" to tmdb.vote, "trailer_url" to tmdb.trailer)))
    }

    private fun profileOrCreate(uid: String) = profiles.getOrPut(uid) { Profile(uid, "User ${uid.take(6)}") }

    private fun watchTrack(b: JsonObject): Reply {
        val uid = b.need("uid")
        val id = b.needInt("content_id")
        val type = b.need("content_type")
        val position = b.str("position_seconds")?.toLongOrNull()?.takeIf { it >= 0 } ?: badRequest("position_seconds must be a whole number ≥ 0")
        profileOrCreate(uid).watched["$type/$id"] = position
        return json(mapOf("status" to "success"))
    }

    private val liveStatuses = setOf("1H", "HT", "2H", "LIVE", "ET", "P")

    private fun todayMatches(uid: String?): Reply {
        val profile = uid?.let(profiles::get)
        val favTeams = setOfNotNull(profile?.favTeamId)
        val favLeagues = profile?.favLeagues.orEmpty().toSet()
        val today = LocalDate.now().toString()
        val leagues = catalogue.teams.leagues.associateBy { it.id }
        val items = catalogue.matches.filter { it.day == 0 }.sortedBy { it.time }.map { m ->
            val favorite = m.home in favTeams || m.away in favTeams || m.leagueId in favLeagues
            mapOf("id" to m.id, "match_id" to m.matchId, "league_id" to m.leagueId, "league_name" to (leagues[m.leagueId]?.name ?: ""),
                "home_team_name" to (teams[m.home]?.name ?: ""), "home_team_logo" to teamLogo(m.home),
                "away_team_name" to (teams[m.away]?.name ?: ""), "away_team_logo" to teamLogo(m.away),
                "kickoff_time" to "$today ${m.time}:00", "kickoff_formatted" to m.time, "status" to m.status,
                "home_score" to m.homeScore, "away_score" to m.awayScore, "channel_name" to m.channel, "round_name" to m.round, "day" to today,
                "is_favorite_match" to favorite, "is_live" to (m.status in liveStatuses))
        }
        val (favorite, other) = items.partition { it["is_favorite_match"] == true }
        return json(mapOf("status" to "success", "hide_match_scores" to (profile?.hideMatchScores ?: false),
            "has_favorites" to favorite.isNotEmpty(), "favorite_matches" to favorite, "other_matches" to other, "matches" to items))
    }

    private fun teamJson(t: Team) = mapOf("id" to t.id, "name" to t.name, "name_en" to t.nameEn, "logo" to teamLogo(t.id))

    private fun teamsAnswer() = json(mapOf(
        "leagues" to catalogue.teams.leagues.map { mapOf("id" to it.id, "name" to it.name, "country" to it.country, "teams" to it.teams.map(::teamJson)) },
        "national_teams" to catalogue.teams.nationalTeams.map { mapOf("region" to it.region, "teams" to it.teams.map(::teamJson)) }))

    private fun followers(uid: String) = follows.count { it.second == uid }
    private fun following(uid: String) = follows.count { it.first == uid }

    private fun profileAnswer(uid: String, viewer: String?): Reply {
        val p = profiles[uid] ?: return error(404, "Profile not found")
        val hours = p.watchHours + p.watched.values.sum() / 3600.0
        return json(mapOf("status" to "success", "nickname" to p.nickname, "avatar_url" to p.avatarUrl, "bio" to p.bio,
            "fav_team_id" to p.favTeamId, "fav_team_name" to p.favTeamName, "fav_team_logo" to p.favTeamLogo,
            "fav_leagues" to p.favLeagues, "hide_match_scores" to p.hideMatchScores,
            "followers_count" to followers(uid), "following_count" to following(uid), "is_banned_social" to p.banned,
            "stats" to mapOf("watch_hours" to Math.round(hours * 10) / 10.0, "completed_count" to p.completedCount, "favorite_genre" to p.favoriteGenre),
            "is_following" to viewer?.let { (it to uid) in follows },
            "favorites" to p.favorites.values.map { mapOf("content_id" to it.id, "content_title" to it.title, "content_type" to it.type, "content_poster" to it.poster) },
            "posts" to posts.filter { it.author == uid }.sortedByDescending { it.createdAt }.map { postJson(it, viewer ?: uid) }))
    }

    private fun updateProfile(b: JsonObject): Reply {
        val uid = b.need("uid")
        val nickname = b.str("nickname")?.trim().orEmpty()
        if (nickname.length !in 2..30) throw Refusal(400, "Nickname must be 2 to 30 characters")
        if (profiles.values.any { it.uid != uid && it.nickname.equals(nickname, ignoreCase = true) }) throw Refusal(409, "Nickname already taken")
        val bio = b.str("bio")?.trim().orEmpty()
        if (bio.length > 160) throw Refusal(400, "Bio must be at most 160 characters")
        profileOrCreate(uid).apply {
            this.nickname = nickname
            this.bio = bio
            avatarUrl = b.str("avatar_url")
            favTeamId = b.int("fav_team_id")
            favTeamName = b.str("fav_team_name")
            favTeamLogo = b.str("fav_team_logo")
            favLeagues = b.field("fav_leagues")?.asJsonArray?.map { it.asInt } ?: favLeagues
            hideMatchScores = b.bool("hide_match_scores") ?: hideMatchScores
        }
        return json(mapOf("status" to "success", "message" to "Profile updated"))
    }

    private fun search(query: String, limit: Int): Reply {
        val q = query.trim()
        val found = profiles.values.filter { q.isEmpty() || it.nickname.contains(q, ignoreCase = true) || it.uid.contains(q, ignoreCase = true) }
            .sortedWith(compareByDescending<Profile> { followers(it.uid) }.thenBy { it.nickname })
            .take(limit.coerceIn(1, 100))
        return json(mapOf("status" to "success", "profiles" to found.map { mapOf("uid" to it.uid, "nickname" to it.nickname,
            "avatar_url" to it.avatarUrl, "bio" to it.bio, "followers_count" to followers(it.uid), "following_count" to following(it.uid)) }))
    }

    private fun toggleFavorite(b: JsonObject): Reply {
        val uid = b.need("uid")
        val id = b.needInt("content_id")
        val type = b.need("content_type")
        val favorites = profileOrCreate(uid).favorites
        val added = favorites.remove("$type/$id") == null
        if (added) favorites["$type/$id"] = Favorite(id, type, b.str("content_title") ?: titleOf(type, id) ?: "", b.str("content_poster"))
        return json(mapOf("status" to "success", "favorite_status" to if (added) "added" else "removed"))
    }

    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private fun postJson(p: Post, viewer: String?) = mapOf("id" to p.id, "author_uid" to p.author,
        "author_nickname" to (profiles[p.author]?.nickname ?: ""), "author_avatar" to profiles[p.author]?.avatarUrl,
        "content_id" to p.contentId, "content_title" to p.contentTitle, "content_type" to p.contentType, "post_type" to p.postType,
        "content_text" to p.text, "rating" to p.rating, "likes_count" to p.likes.size, "is_liked" to (viewer in p.likes),
        "created_at" to p.createdAt.format(timeFormat))

    /** Newest first; filter ALL, FOLLOWING (the viewer and whom they follow) or a post type (e.g. REVIEW). */
    private fun feed(q: Map<String, String>): Reply {
        val uid = q["uid"] ?: badRequest("uid is required")
        val filter = q["filter"] ?: "ALL"
        val limit = q["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val offset = q["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val shown = posts.filter { p -> when (filter.uppercase()) {
            "ALL" -> true
            "FOLLOWING" -> p.author == uid || (uid to p.author) in follows
            else -> p.postType.equals(filter, ignoreCase = true)
        } }.sortedByDescending { it.createdAt }
        return json(mapOf("status" to "success", "feed" to shown.drop(offset).take(limit).map { postJson(it, uid) }))
    }

    private fun createPost(b: JsonObject): Reply {
        val uid = b.need("uid")
        val type = b.need("post_type")
        val text = b.str("content_text")?.trim().orEmpty()
        val rating = b.num("rating")?.toFloat()
        if (profiles[uid]?.banned == true) throw Refusal(403, "You are banned from posting")
        if (text.isEmpty()) return json(mapOf("status" to "error", "message" to "Post text is empty"))
        if (text.length > 1000) return json(mapOf("status" to "error", "message" to "Post text is too long"))
        if (type == "review" && (b.str("content_id").isNullOrBlank() || rating == null || rating !in 1f..10f))
            return json(mapOf("status" to "error", "message" to "A review needs content_id and a rating of 1 to 10"))
        profileOrCreate(uid)
        val post = Post(nextPostId++, uid, b.str("content_id"), b.str("content_title"), b.str("content_type"), type, text, rating, LocalDateTime.now())
        posts += post
        return json(mapOf("status" to "success", "post_id" to post.id, "message" to "Post published"))
    }

    private fun postOr404(id: Int) = posts.firstOrNull { it.id == id } ?: throw Refusal(404, "Post not found")

    private fun deletePost(b: JsonObject): Reply {
        val uid = b.need("uid")
        val post = postOr404(b.needInt("post_id"))
        if (post.author != uid) throw Refusal(403, "Only the author can delete this post")
        posts.remove(post)
        return json(mapOf("status" to "success", "message" to "Post deleted"))
    }

    private fun interact(b: JsonObject): Reply {
        val uid = b.need("uid")
        val post = postOr404(b.needInt("post_id"))
        return when (b.need("interaction_type")) {
            "like" -> {
                profileOrCreate(uid)
                val liked = post.likes.add(uid) || !post.likes.remove(uid)
                json(mapOf("status" to "success", "message" to if (liked) "liked" else "unliked", "liked" to liked, "likes_count" to post.likes.size))
            }
            "reply", "comment" -> {
                val text = (b.str("reply_text") ?: b.str("comment_text") ?: b.str("text"))?.trim().orEmpty()
                if (text.isEmpty()) badRequest("reply_text is required")
                if (profiles[uid]?.banned == true) throw Refusal(403, "You are banned from commenting")
                profileOrCreate(uid)
                post.comments += Comment(nextCommentId++, uid, text, LocalDateTime.now())
                json(mapOf("status" to "success", "message" to "Reply added", "liked" to null, "likes_count" to null))
            }
            else -> badRequest("Unknown interaction_type")
        }
    }

    private fun follow(b: JsonObject): Reply {
        val uid = b.need("uid")
        val target = b.need("target_uid")
        if (uid == target) badRequest("You cannot follow yourself")
        if (target !in profiles) throw Refusal(404, "Profile not found")
        profileOrCreate(uid)
        val followed = follows.add(uid to target) || !follows.remove(uid to target)
        return json(mapOf("status" to "success", "follow_status" to if (followed) "followed" else "unfollowed",
            "followers_count" to followers(target), "following_count" to following(target)))
    }

    private fun comments(postId: String): Reply {
        val post = postOr404(postId.toIntOrNull() ?: throw Refusal(404, "Post not found"))
        return json(mapOf("status" to "success", "comments" to post.comments.map { c -> mapOf("id" to c.id, "author_uid" to c.author,
            "author_nickname" to (profiles[c.author]?.nickname ?: ""), "author_avatar" to profiles[c.author]?.avatarUrl,
            "reply_text" to c.text, "created_at" to c.createdAt.format(timeFormat)) }))
    }

    private fun report(b: JsonObject): Reply {
        b.need("uid"); b.need("reported_uid"); b.need("reason")
        val id = b.needInt("target_id")
        val exists = when (b.need("target_type")) {
            "post" -> posts.any { it.id == id }
            "comment" -> posts.any { p -> p.comments.any { it.id == id } }
            else -> badRequest("target_type must be post or comment")
        }
        if (!exists) throw Refusal(404, "Reported content not found")
        socialReports += b
        return json(mapOf("status" to "success", "message" to "Report received"))
    }
}

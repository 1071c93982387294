// The stand-in servers' data (stands for the content of the real Xtream panel, the Thaki backend's
// database and the poster services' indexes): the classes of catalogue.json, read from this class's
// own resources (stubs/server/com/oblelix/tv/server/catalogue.json, a test resource of app/).
package com.oblelix.tv.server

import com.google.gson.annotations.SerializedName

class Catalogue(
    val xtream: XtreamData = XtreamData(),
    val providers: List<Provider> = emptyList(),
    val teams: Teams = Teams(),
    val matches: List<Match> = emptyList(),
    val avatars: List<Avatar> = emptyList(),
    val profiles: List<ProfileSeed> = emptyList(),
    /** Pairs [follower, followed]. */
    val follows: List<List<String>> = emptyList(),
    val posts: List<PostSeed> = emptyList(),
) {
    companion object {
        fun load(): Catalogue {
            val stream = Catalogue::class.java.getResourceAsStream("catalogue.json")
                ?: error("catalogue.json is not on the class path (app/pom.xml: testResource stubs/server)")
            return stream.reader(Charsets.UTF_8).use { gson.fromJson(it, Catalogue::class.java) }
        }
    }
}

class XtreamData(
    val accounts: List<Account> = emptyList(),
    @SerializedName("live_categories") val liveCategories: List<CategorySeed> = emptyList(),
    @SerializedName("vod_categories") val vodCategories: List<CategorySeed> = emptyList(),
    @SerializedName("series_categories") val seriesCategories: List<CategorySeed> = emptyList(),
    val channels: List<LiveChannel> = emptyList(),
    val movies: List<Movie> = emptyList(),
    val series: List<Show> = emptyList(),
)

/** An Xtream line; [expDate] is yyyy-MM-dd or null for no end. */
class Account(
    val username: String = "",
    val password: String = "",
    val status: String = "Active",
    @SerializedName("exp_date") val expDate: String? = null,
    @SerializedName("created_at") val createdAt: String = "2024-01-01",
    @SerializedName("max_connections") val maxConnections: Int = 1,
    @SerializedName("is_trial") val isTrial: Boolean = false,
)

class CategorySeed(val id: String = "", val name: String = "")

/** [icon] names an image of the Xtream stand-in, "" for none. */
class LiveChannel(val id: Int = 0, val name: String = "", val category: String = "", val icon: String = "")

/** What movies and series share for the title look-ups; [posters] lists the poster services that know it. */
interface Titled {
    val id: Int
    val name: String
    val alt: String
    val year: Int?
    val posters: List<String>
    val tmdb: TmdbSeed?
    fun titles() = listOf(name, alt).filter { it.isNotBlank() }.map(::normalizeTitle)
    fun posterFile(): String
}

class TmdbSeed(val overview: String = "", val vote: Double? = null, val trailer: String? = null)

class Movie(
    override val id: Int = 0,
    override val name: String = "",
    override val alt: String = "",
    override val year: Int? = null,
    val category: String = "",
    val ext: String = "mp4",
    val icon: String = "",
    val plot: String = "",
    val rating: String = "",
    val cast: String = "",
    val director: String = "",
    val genre: String = "",
    val duration: String = "",
    val trailer: String = "",
    override val tmdb: TmdbSeed? = null,
    override val posters: List<String> = emptyList(),
) : Titled {
    override fun posterFile() = "mv$id.png"
}

/** A series; [seasons] maps the season number to its episodes in order. */
class Show(
    override val id: Int = 0,
    override val name: String = "",
    override val alt: String = "",
    override val year: Int? = null,
    val category: String = "",
    val ext: String = "mkv",
    val cover: String = "",
    val plot: String = "",
    val rating: String = "",
    val cast: String = "",
    val director: String = "",
    val genre: String = "",
    override val tmdb: TmdbSeed? = null,
    override val posters: List<String> = emptyList(),
    val seasons: Map<String, List<EpisodeSeed>> = emptyMap(),
) : Titled {
    override fun posterFile() = "sr$id.png"
}

class EpisodeSeed(val id: Int = 0, val title: String = "", val plot: String = "", val duration: String = "")

class Provider(val code: String = "", val name: String = "", val telegram: String? = null, val logo: String = "")

class Teams(val leagues: List<League> = emptyList(), @SerializedName("national_teams") val nationalTeams: List<NationalGroup> = emptyList())

class League(val id: Int = 0, val name: String = "", val country: String = "", val teams: List<Team> = emptyList())

class NationalGroup(val region: String = "", val teams: List<Team> = emptyList())

class Team(val id: Int = 0, val name: String = "", @SerializedName("name_en") val nameEn: String = "")

/** A fixture [day] days from today (0 = today) at local [time] HH:mm. */
class Match(
    val id: Int = 0,
    @SerializedName("match_id") val matchId: Int = 0,
    @SerializedName("league_id") val leagueId: Int = 0,
    val home: Int = 0,
    val away: Int = 0,
    val day: Int = 0,
    val time: String = "00:00",
    val status: String = "NS",
    @SerializedName("home_score") val homeScore: Int? = null,
    @SerializedName("away_score") val awayScore: Int? = null,
    val channel: String? = null,
    val round: String = "",
)

class Avatar(val id: Int = 0, val name: String = "", val category: String = "", val gender: String? = null)

class ProfileSeed(
    val uid: String = "",
    val nickname: String = "",
    val bio: String = "",
    val avatar: Int? = null,
    @SerializedName("fav_team_id") val favTeamId: Int? = null,
    @SerializedName("fav_leagues") val favLeagues: List<Int> = emptyList(),
    @SerializedName("hide_match_scores") val hideMatchScores: Boolean = false,
    @SerializedName("is_banned_social") val banned: Boolean = false,
    @SerializedName("watch_hours") val watchHours: Double = 0.0,
    @SerializedName("completed_count") val completedCount: Int = 0,
    @SerializedName("favorite_genre") val favoriteGenre: String = "",
    /** Items of the Xtream catalogue: {"id": 201, "type": "vod" | "series"}. */
    val favorites: List<FavoriteSeed> = emptyList(),
)

class FavoriteSeed(val id: Int = 0, val type: String = "vod")

/** A post [minutesAgo] minutes old; content is an item of the Xtream catalogue. */
class PostSeed(
    val id: Int = 0,
    val author: String = "",
    val type: String = "general",
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("content_id") val contentId: Int? = null,
    val text: String = "",
    val rating: Float? = null,
    @SerializedName("minutes_ago") val minutesAgo: Long = 0,
    val likes: List<String> = emptyList(),
    val comments: List<CommentSeed> = emptyList(),
)

class CommentSeed(val author: String = "", val text: String = "", @SerializedName("minutes_ago") val minutesAgo: Long = 0)

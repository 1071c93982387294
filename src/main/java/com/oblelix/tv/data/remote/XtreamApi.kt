/*
 * Declares the Retrofit calls to the server's player_api.php endpoint. Every call sends the
 * profile's username and password as query parameters. All but authenticate also send an action
 * that the caller supplies, as ContentRepository does with "get_series_info" and "get_vod_info".
 * Lists decode into the model classes. authenticate and get_vod_info come back as untyped maps,
 * and get_series_info as a raw JSON element that the caller inspects.
 */
package com.oblelix.tv.data.remote

import com.google.gson.JsonElement
import com.oblelix.tv.data.models.Category
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The Xtream Codes player API of the profile's server (base URL from XtreamClientFactory). */
interface XtreamApi {
    /**
     * No action parameter: the request carries only the credentials, and the server's answer comes
     * back as an untyped map.
     */
    @GET("player_api.php")
    suspend fun authenticate(
        @Query("username") username: String,
        @Query("password") password: String
    ): Map<String, Any?>

    /**
     * The three category calls have the same shape and differ only in the action value the caller
     * passes.
     */
    @GET("player_api.php")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<Category>

    @GET("player_api.php")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<Category>

    @GET("player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<Category>

    @GET("player_api.php")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<Channel>

    @GET("player_api.php")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<VodItem>

    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<SeriesItem>

    /** A movie's details: "info" (plot, rating, cast, director, ...) and "movie_data". */
    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("vod_id") vodId: Int
    ): Map<String, Any?>

    /** A series' details: "info" and "episodes" (season → episode list; some servers send an array). */
    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int
    ): JsonElement
}

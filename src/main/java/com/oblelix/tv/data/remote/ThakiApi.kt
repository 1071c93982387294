/*
 * Declares the Retrofit contract for the app's backend: configuration, subscription checks and
 * activation, usage and failure reports, title and sports lookups, premium profiles, the social
 * feed and favorites. Every method suspends and returns its body parsed into this package's
 * models. The companion getter fetches the client from the application's provider, and the
 * top-level helper asks for a profile without a viewer.
 */
package com.oblelix.tv.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit resolves each relative path against the client's base URL. A non-2xx reply makes the
 * call throw HttpException instead of returning a body.
 */
interface ThakiApi {
    @GET("config/default")
    suspend fun getDefaultConfig(): ProviderConfigResponse

    /**
     * The code value fills the path segment and is URL-encoded, since encoded is left false.
     */
    @GET("provider/{code}")
    suspend fun getProviderConfig(@Path("code") code: String): ProviderConfigResponse

    @GET("status/{uid}")
    suspend fun validateSubscription(@Path("uid") uid: String): StatusResponse

    @POST("activate")
    suspend fun activateWithCode(@Body request: ActivateRequest): ActivateResponse

    /**
     * This call and reportFailure return an untyped map, so callers read reply keys by name.
     */
    @POST("analytics/track")
    suspend fun trackUsage(@Body request: TrackRequest): Map<String, Any?>

    @POST("report-blocking")
    suspend fun reportFailure(@Body request: ReportRequest): Map<String, Any?>

    /**
     * A null year leaves the year query parameter out of the URL.
     */
    @GET("premium/movie-info")
    suspend fun getMovieInfo(
        @Query("title") title: String,
        @Query("year") year: Int?
    ): MovieInfoResponse

    @GET("premium/series-info")
    suspend fun getSeriesInfo(
        @Query("title") title: String,
        @Query("year") year: Int?
    ): SeriesInfoResponse

    @POST("premium/watch-track")
    suspend fun trackWatchProgress(@Body request: WatchTrackRequest): WatchTrackResponse

    @GET("premium/sports/today-matches")
    suspend fun getTodayMatches(
        @Query("uid") uid: String
    ): TodayMatchesResponse

    @GET("premium/teams")
    suspend fun getFootballTeams(): TeamsResponse

    /**
     * When viewerUid is left null, the viewer_uid parameter is omitted, and the helper below
     * relies on that default.
     */
    @GET("premium/profile/{uid}")
    suspend fun getPremiumProfile(
        @Path("uid") uid: String,
        @Query("viewer_uid") viewerUid: String? = null
    ): PremiumProfileResponse

    @POST("premium/profile/update")
    suspend fun updatePremiumProfile(@Body request: UpdateProfileRequest): SuccessResponse

    @GET("social/avatars")
    suspend fun getPresetAvatars(): List<PresetAvatarItem>

    /**
     * The defaults ask for the first 20 posts, from offset 0, under filter ALL.
     */
    @GET("social/feed")
    suspend fun getSocialFeed(
        @Query("uid") uid: String,
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
        @Query("filter") filter: String = "ALL"
    ): SocialFeedResponse

    @POST("social/post")
    suspend fun createSocialPost(@Body request: CreatePostRequest): CreatePostResponse

    @POST("social/delete-post")
    suspend fun deleteSocialPost(@Body request: DeletePostRequest): SuccessResponse

    @POST("social/interact")
    suspend fun interactWithPost(@Body request: PostInteractionRequest): InteractionResponse

    @POST("social/follow")
    suspend fun followUser(@Body request: FollowRequest): FollowResponse

    @GET("social/post/{post_id}/comments")
    suspend fun getPostComments(@Path("post_id") postId: Int): CommentsResponse

    @POST("social/report")
    suspend fun reportSocialContent(@Body request: SocialReportRequest): SuccessResponse

    @GET("premium/profiles/search")
    suspend fun searchProfiles(
        @Query("query") query: String,
        @Query("limit") limit: Int = 20
    ): SearchProfilesResponse

    @POST("premium/favorites/toggle")
    suspend fun toggleFavorite(@Body request: ToggleFavoriteRequest): FavoriteToggleResponse

    /** ThakiApi.instance: the app's one client (ThakiApp.thakiApiProvider). */
    companion object {
        /**
         * The getter runs on every read, so ThakiApp.app must already be set up, and it returns
         * whatever the provider hands out.
         */
        val instance: ThakiApi get() = com.oblelix.tv.ThakiApp.app.thakiApiProvider.get()
    }
}

/** The profile of uid as its owner sees it (no viewer). */
suspend fun getPremiumProfile(api: ThakiApi, uid: String): PremiumProfileResponse = api.getPremiumProfile(uid)

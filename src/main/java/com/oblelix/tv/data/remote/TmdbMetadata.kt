/*
 * Gson model for title metadata. SerializedName maps the snake_case JSON keys, and every field is
 * nullable, so absent keys read as null.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class TmdbMetadata(
    val overview: String?,
    @SerializedName("poster_path") val posterPath: String?,
    @SerializedName("backdrop_path") val backdropPath: String?,
    @SerializedName("vote_average") val voteAverage: Double?,
    @SerializedName("trailer_url") val trailerUrl: String?
)

/*
 * Wraps a status string with a movie's TmdbMetadata payload.
 */
package com.oblelix.tv.data.remote

data class MovieInfoResponse(
    val status: String,
    val metadata: TmdbMetadata
)

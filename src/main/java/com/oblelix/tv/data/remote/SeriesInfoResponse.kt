/*
 * Wraps a series lookup reply: a status string plus its TmdbMetadata.
 */
package com.oblelix.tv.data.remote

data class SeriesInfoResponse(
    val status: String,
    val metadata: TmdbMetadata
)

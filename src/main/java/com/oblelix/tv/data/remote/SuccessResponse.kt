/*
 * Holds a non-null status and message pair parsed from a server reply.
 */
package com.oblelix.tv.data.remote

data class SuccessResponse(
    val status: String,
    val message: String,
)

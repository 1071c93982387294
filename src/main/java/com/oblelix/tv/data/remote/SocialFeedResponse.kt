/*
 * Holds a social feed reply, defaulting to a "success" status and an empty feed.
 */
package com.oblelix.tv.data.remote

data class SocialFeedResponse(
    val status: String = "success",
    val feed: List<SocialPostItem> = emptyList()
)

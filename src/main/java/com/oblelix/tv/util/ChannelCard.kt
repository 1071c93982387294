/*
 * Holds one card's values as an immutable data class with generated equality and copy.
 */
package com.oblelix.tv.util

/**
 * The last three fields are nullable and default to null when callers omit them.
 */
data class ChannelCard(
    val id: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val contentType: String,
    val episodeId: Int? = null,
    val seriesId: Int? = null,
    val containerExtension: String? = null
)

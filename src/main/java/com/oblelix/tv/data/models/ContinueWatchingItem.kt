/*
 * Holds one partly watched entry as an immutable value for display and navigation. Progress,
 * position, duration and timestamp all default to zero. contentType defaults to "vod", and
 * episodeId stays null unless it is set.
 */
package com.oblelix.tv.data.models

/**
 * Only id, title and rawItem lack defaults, so every construction must pass these three. rawItem
 * is typed Any, so the compiler does not check what it holds.
 */
data class ContinueWatchingItem(
    // ── Display ────────────────────────────────────────────────────────────────
    val id: Int,
    val title: String,
    val subtitle: String = "",
    val imageUrl: String = "",
    val progressPercent: Float = 0f,
    val resumePositionSec: Float = 0f,
    val totalDurationSec: Float  = 0f,
    val remainingMinutes: Int    = 0,
    val lastWatchedTimestamp: Long = 0L,

    // ── Navigation ─────────────────────────────────────────────────────────────
    val contentType: String = "vod",

    val episodeId: Int? = null,

    val rawItem: Any,

    // ── Optional ──────────────────────────────────────────────────────────────
    val episodeNumber: Int? = null,
    val seasonNumber: Int?  = null,
    val containerExtension: String? = null
)

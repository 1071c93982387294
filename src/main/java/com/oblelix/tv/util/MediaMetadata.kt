package com.oblelix.tv.util

/** What the details frame (TVDetailsFrame.kt) hands to a download: the title it belongs to. */
data class MediaMetadata(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val categoryId: String,
    val categoryName: String?,
    val isSeries: Boolean,
)

/** A download's state; DownloadManager keeps it as "downloading", "completed" or "failed". */
enum class DownloadState { COMPLETED, DOWNLOADING, PENDING, FAILED }

/*
 * Builds a search result map with the keys live, vod and series from the current values of the
 * repository's three lists.
 */
package com.oblelix.tv.ui.tv

import unnamed.ContentRepository

// Filters the loaded channels, movies and series whose names contain the query, ignoring case.
internal suspend fun searchContent(repository: ContentRepository, trimmed: String): Map<String, List<Any>> {
    // An empty query gives three empty lists instead of every item, since every name contains the
    // empty string.
    if (trimmed.isEmpty()) return mapOf("live" to emptyList(), "vod" to emptyList(), "series" to emptyList())
    // Items with a null name never match; the query "ne" matches "News".
    val live = repository.channels.value.filter { it.name?.lowercase()?.contains(trimmed.lowercase()) ?: false }
    val vod = repository.vodItems.value.filter { it.name?.lowercase()?.contains(trimmed.lowercase()) ?: false }
    val series = repository.seriesItems.value.filter { it.name?.lowercase()?.contains(trimmed.lowercase()) ?: false }
    return mapOf("live" to live, "vod" to vod, "series" to series)
}

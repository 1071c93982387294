package com.oblelix.tv.ui.tv

import android.content.Context
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.util.WatchNextManager

/**
 * Removes the given continue-watching entry from Watch Next.
 */
internal suspend fun removeWatchNextFromCarousel(
    context: Context,
    item: ContinueWatchingItem
) {
    // The entry is identified by content type and ID together, not ID alone.
    WatchNextManager.removeWatchNext(context, item.contentType, item.id)
}

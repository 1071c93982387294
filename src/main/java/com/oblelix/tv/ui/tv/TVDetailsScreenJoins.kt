/*
 * Adapts the episode-row pieces to the shapes the details list builder expects. The typealiases
 * let the builder refer to the dispose handler and the episode content-type classes by its own
 * names. EpisodeItemBody wraps one EpisodeItemRenderer in a four-argument item lambda.
 * EpisodeCardContent forwards a row's parameters to EpisodeInfoContent and invokes the result on
 * the current box scope with false.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager
import unnamed.ContentRepository
import unnamed.runComposable

// The details screen's list builder (TVDetailsScreenItems.kt) calls these classes under other names.

/** The lifecycle observer's dispose handler of observeWatchProgress. */
internal typealias LifecycleDisposable = LifecycleObserverDisposable

/** The episode rows' content type (none) and its per-index lookup. */
internal typealias DefaultEpisodeContentType = EpisodeItemsNullKey
/**
 * The builder constructs this provider from the default type and the episode snapshot, so it can
 * answer for each row index.
 */
internal typealias EpisodeContentTypeProvider = EpisodeItemsContentTypeLookup

/** The episode rows of the list: EpisodeItemRenderer, as the item content of a lazy list. */
internal fun EpisodeItemBody(
    items: List<Episode>,
    repository: ContentRepository,
    onPlayClick: (String, String, Int, String, Int) -> Unit,
    isAr: Boolean,
    itemId: Int,
    name: MutableState<String>,
    isTv: Boolean,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager,
    context: Context,
    onUpgradeClick: () -> Unit,
    iconUrl: MutableState<String>,
    resumePositions: MutableState<Map<String, Float>>,
    durations: MutableState<Map<String, Float>>,
): (LazyItemScope, Int, Composer, Int) -> Unit {
    // The renderer is created once per call and reused for every index, so all rows share the same
    // captured list, callbacks and states.
    val renderer = EpisodeItemRenderer(items, repository, onPlayClick, isAr, itemId, name, isTv, subscriptionService, downloadManager,
        context, onUpgradeClick, iconUrl, resumePositions, durations)
    // The lambda hands the composer to runComposable and calls the renderer with the item scope
    // and row index. The final change-flags argument is not passed on.
    return { scope, index, composer, _ -> runComposable(composer) { renderer(scope, index) } }
}

/** The body of an episode row (EpisodeItemRenderer) is EpisodeInfoContent, under the parameter names the row uses. */
@Composable
internal fun BoxScope.EpisodeCardContent(
    episode: Episode,
    isTv: Boolean,
    subscriptionService: SubscriptionService,
    repository: ContentRepository,
    downloadManager: DownloadManager,
    itemId: Int,
    context: Context,
    isAr: Boolean,
    onUpgradeClick: () -> Unit,
    name: MutableState<String>,
    iconUrl: MutableState<String>,
    resumePositions: MutableState<Map<String, Float>>,
    durations: MutableState<Map<String, Float>>,
) = EpisodeInfoContent(
    episode, isTv, subscriptionService, repository, downloadManager, itemId, context, isAr, onUpgradeClick,
    name, iconUrl, resumePositions, durations,
)(this, false)

/*
 * Builds the details screen's lazy list and keeps its watch-progress states current.
 * observeWatchProgress registers a lifecycle observer that, on every resume, copies resume
 * positions, durations and series progress from PreferencesManager into the Compose states it is
 * given. detailsItems adds the details item, then, for a series with seasons, the season selector,
 * the header and one row per episode, built from the caller's states. Each episode row gets
 * position and duration maps of the same form, so it can show progress. The remaining functions
 * are one-line reads and writes of those states.
 */
@file:JvmName("TVDetailsScreenKt")
@file:JvmMultifileClass

package com.oblelix.tv.ui.tv

import android.content.Context
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager
import unnamed.bd3
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import unnamed.SeasonSelectorItem
import androidx.lifecycle.Lifecycle
import unnamed.EpisodesHeaderItem
import unnamed.qn0
import unnamed.qq0
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.oblelix.tv.data.repository.ContentRepository
import unnamed.*

// Reloads resume positions, durations and series progress whenever the screen is resumed.
internal fun observeWatchProgress(
    lifecycleOwner: LifecycleOwner,
    manager: PreferencesManager,
    resumePositionsState: MutableState<Map<String, Float>>,
    durationsState: MutableState<Map<String, Float>>,
    seriesProgressState: MutableState<Map<String, Int>>
): DisposableEffectResult {
    // Only ON_RESUME refreshes the state and every other event is ignored, so the values are
    // reloaded each time the screen comes back to the front.
    val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Series and VOD positions are combined into one map (VOD entries win), so one lookup serves both kinds
            // of content.
            setResumePositions(resumePositionsState, manager.getResumePositions("series") + manager.getResumePositions("vod"))
            // Durations are merged the same way as positions, so a key stored under both kinds
            // keeps its VOD value, and a key stored under only one kind is kept as it is.
            setDurations(durationsState, manager.getDurations("series") + manager.getDurations("vod"))
            // Series progress is read as one map with no split by kind, and it replaces the
            // previous value whole.
            setSeriesProgress(seriesProgressState, manager.getSeriesProgress())
        }
    }
    // The observer is registered on the owner's lifecycle. The returned DisposableEffectResult holds both the owner
    // and the observer.
    lifecycleOwner.lifecycle.addObserver(observer)
    // An androidx lifecycle brings a new observer up to its current state, so adding the observer
    // while the screen is already resumed delivers ON_RESUME at once, and the first load needs no
    // separate call.
    return LifecycleDisposable(lifecycleOwner, observer)
}

/**
 * These accessors, and those at the end of the file, only read or write value. A read inside
 * composition makes the caller recompose when the state changes.
 */
internal fun selectedSeriesId(state: MutableState<String>): String { return state.value }

internal fun selectedSeason(state: MutableState<Int>): Int { return state.value }

internal fun setSelectedSeason(state: MutableState<Int>, value: Int) { state.value = value }

/**
 * The item lambdas below capture the MutableState arguments, not their values, so each item reads
 * the caller's current state when it composes.
 */
internal fun bd3.detailsItems(
    contentType: String, isWideLayout: Boolean, repository: ContentRepository, itemId: Int,
    onPlayClick: Function5<String, String, Int, String, Int, Unit>, episode: Episode?, isArabic: Boolean, context: Context,
    uid: String, scope: CoroutineScope, api: ThakiApi,
    parentalControlService: ParentalControlService,
    playCardFocused: MutableState<Boolean>, containerExtension: MutableState<String>,
    name: MutableState<String>,
    playLabel: String, resumeLabel: String,
    favoriteCardFocused: MutableState<Boolean>, iconUrl: MutableState<String>, isFavorite: MutableState<Boolean>, lockCardFocused: MutableState<Boolean>,
    showParentalDialog: MutableState<Boolean>, isLocked: MutableState<Boolean>, trailerUrl: MutableState<String?>, reviewsCardFocused: MutableState<Boolean>, showReviewsDialog: MutableState<Boolean>,
    onBack: Function0<Unit>,
    backButtonFocused: MutableState<Boolean>, rating: MutableState<String>, director: MutableState<String>, cast: MutableState<String>, plot: MutableState<String>,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager, onUpgradeClick: Function0<Unit>,
    seasons: MutableState<Map<String, List<Episode>>>,
    selectedSeason: MutableState<String?>, focusedEpisodeIndex: MutableState<Int>, episodesList: MutableState<List<Episode>>,
    isTV: Boolean, watchProgress: MutableState<Map<String, Float>>, watchDurations: MutableState<Map<String, Float>>
): Unit {
    val listScope: bd3 = this
    // The details item forwards every screen argument, plus its item scope, composer and change
    // flags, to detailsItemContent. A new parameter there must also be threaded through this
    // function.
    val detailsItem: Function3<LazyItemScope, qq0, Int, Unit> = { itemScope: LazyItemScope, composer: qq0, changed: Int ->
        detailsItemContent(isWideLayout, repository, contentType, itemId, onPlayClick, episode, isArabic, context, uid, scope, api, parentalControlService,
            playCardFocused, containerExtension, name, playLabel, resumeLabel,
            favoriteCardFocused, iconUrl, isFavorite, lockCardFocused, showParentalDialog, isLocked, trailerUrl, reviewsCardFocused, showReviewsDialog, onBack,
            backButtonFocused, rating, director, cast, plot, subscriptionService, downloadManager, onUpgradeClick,
            itemScope, composer, changed)
    }
    // The details item is always added first, whatever the content type.
    listScope.d(qn0(-1148376910, detailsItem, true))
    // The season selector, header and episode rows are added only for "series" content that has at
    // least one season entry. Any other type, or an empty map, shows the details item alone.
    if (contentType == "series" && episodesBySeason(seasons).isNotEmpty()) {
        // The selector receives the seasons map together with the selected season, focused episode
        // index and episodesList states, the same episodesList that the episode rows are built
        // from below.
        val seasonSelector = SeasonSelectorItem(seasons, selectedSeason, focusedEpisodeIndex, episodesList, isArabic)
        val episodesHeader = EpisodesHeaderItem(isArabic, 1)
        // The selector is added before the header so the season choice appears above the episode
        // rows.
        listScope.d(qn0(-110295561, seasonSelector, true))
        listScope.d(qn0(1356585632, episodesHeader, true))
        // The episode list is read once, so the item count, the content-type provider and the item
        // bodies all share the same snapshot.
        val episodes = seasonEpisodes(episodesList)
        val defaultContentType = DefaultEpisodeContentType
        // The row count is the snapshot's size. For example, a season of 12 episodes gives 12 rows
        // after the three fixed items, 15 items in all.
        val size = episodes.size
        // The content-type lookup is built over the same snapshot, so its indices line up with the
        // rows counted above.
        val episodeContentType = EpisodeContentTypeProvider(defaultContentType, episodes)
        // Each row body gets the episode snapshot, the play and upgrade callbacks, and the
        // position and duration maps, so rows can show saved progress.
        val episodeItemBody = EpisodeItemBody(episodes, repository, onPlayClick, isArabic, itemId, name, isTV, subscriptionService,
            downloadManager, context, onUpgradeClick, iconUrl, watchProgress, watchDurations)
        // Adds one row per episode with no keys, after the details item, season selector and
        // header.
        listScope.b(size, null, episodeContentType, qn0(802480018, episodeItemBody, true))
    }
}

private fun isEpisodesExpanded(state: MutableState<Boolean>): Boolean { return state.value }

private fun isSeasonMenuOpen(state: MutableState<Boolean>): Boolean { return state.value }

private fun setSeasonMenuOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun setSelectedSeriesId(state: MutableState<String>, value: String) { state.value = value }

private fun seriesProgress(state: MutableState<Map<String, Int>>): Map<String, Int> { return state.value }

/**
 * This is the write that observeWatchProgress makes on resume, and it replaces the whole map.
 */
private fun setSeriesProgress(state: MutableState<Map<String, Int>>, value: Map<String, Int>) { state.value = value }

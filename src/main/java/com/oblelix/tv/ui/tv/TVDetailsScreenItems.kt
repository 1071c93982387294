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
import unnamed.d64
import kotlinx.coroutines.CoroutineScope
import unnamed.SeasonSelectorItem
import unnamed.lf3
import unnamed.EpisodesHeaderItem
import unnamed.qn0
import unnamed.qq0
import unnamed.s93
import unnamed.tf3
import unnamed.v03
import unnamed.wj1
import unnamed.xf3
import com.oblelix.tv.data.repository.ContentRepository
import unnamed.*

// Reloads resume positions, durations and series progress whenever the screen is resumed.
internal fun observeWatchProgress(
    lifecycleOwner: xf3,
    manager: PreferencesManager,
    resumePositionsState: d64<Map<String, Float>>,
    durationsState: d64<Map<String, Float>>,
    seriesProgressState: d64<Map<String, Int>>
): wj1 {
    // Only ON_RESUME refreshes the state and every other event is ignored, so the values are
    // reloaded each time the screen comes back to the front.
    val observer = tf3 { _: xf3, event: lf3.a ->
        if (event == lf3.a.ON_RESUME) {
            // Series and VOD positions are combined into one map (VOD entries win), so one lookup serves both kinds
            // of content.
            setResumePositions(resumePositionsState, manager.getResumePositions("series") + manager.getResumePositions("vod"))
            setDurations(durationsState, manager.getDurations("series") + manager.getDurations("vod"))
            setSeriesProgress(seriesProgressState, manager.getSeriesProgress())
        }
    }
    // The observer is registered on the owner's lifecycle. The returned wj1 holds both the owner
    // and the observer.
    lifecycleOwner.lifecycle.a(observer)
    return LifecycleDisposable(lifecycleOwner, observer)
}

internal fun selectedSeriesId(state: d64<String>): String { return state.value }

internal fun selectedSeason(state: d64<Int>): Int { return state.value }

internal fun setSelectedSeason(state: d64<Int>, value: Int) { state.value = value }

internal fun bd3.detailsItems(
    contentType: String, detailsFlag: Boolean, host: ContentRepository, position: Int,
    handler: Function5<String, String, Int, String, Int, Unit>, episode: Episode?, layoutFlag: Boolean, context: Context,
    detailsText: String, scope: CoroutineScope, api: ThakiApi,
    parentalControlService: ParentalControlService,
    firstDetailsState: d64<Boolean>, secondDetailsState: d64<String>,
    seriesProgressState: d64<String>,
    secondDetailsText: String, thirdDetailsText: String,
    thirdDetailsState: d64<Boolean>, fourthDetailsState: d64<String>, fifthDetailsState: d64<Boolean>, sixthDetailsState: d64<Boolean>,
    seventhDetailsState: d64<Boolean>, eighthDetailsState: d64<Boolean>, ninthDetailsState: d64<String?>, tenthDetailsState: d64<Boolean>, eleventhDetailsState: d64<Boolean>,
    detailsAction: Function0<Unit>,
    twelfthDetailsState: d64<Boolean>, thirteenthDetailsState: d64<String>, fourteenthDetailsState: d64<String>, fifteenthDetailsState: d64<String>, sixteenthDetailsState: d64<String>,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager, episodeAction: Function0<Unit>,
    episodesBySeasonState: d64<Map<String, List<Episode>>>,
    firstSeasonState: d64<String?>, secondSeasonState: d64<Int>, seasonEpisodesState: d64<List<Episode>>,
    episodeFlag: Boolean, firstEpisodeState: d64<Map<String, Float>>, secondEpisodeState: d64<Map<String, Float>>
): Unit {
    val listScope: bd3 = this
    val detailsItem: Function3<s93, qq0, Int, Unit> = { itemScope: s93, composer: qq0, changed: Int ->
        detailsItemContent(detailsFlag, host, contentType, position, handler, episode, layoutFlag, context, detailsText, scope, api, parentalControlService,
            firstDetailsState, secondDetailsState, seriesProgressState, secondDetailsText, thirdDetailsText,
            thirdDetailsState, fourthDetailsState, fifthDetailsState, sixthDetailsState, seventhDetailsState, eighthDetailsState, ninthDetailsState, tenthDetailsState, eleventhDetailsState, detailsAction,
            twelfthDetailsState, thirteenthDetailsState, fourteenthDetailsState, fifteenthDetailsState, sixteenthDetailsState, subscriptionService, downloadManager, episodeAction,
            itemScope, composer, changed)
    }
    // The details item is always added first, whatever the content type.
    listScope.d(qn0(-1148376910, detailsItem, true))
    // The season selector, header and episode rows are added only for "series" content that has at
    // least one season entry. Any other type, or an empty map, shows the details item alone.
    if (v03.b(contentType, "series") && episodesBySeason(episodesBySeasonState).isNotEmpty()) {
        val seasonSelector = SeasonSelectorItem(episodesBySeasonState, firstSeasonState, secondSeasonState, seasonEpisodesState, layoutFlag)
        val episodesHeader = EpisodesHeaderItem(layoutFlag, 1)
        // The selector is added before the header so the season choice appears above the episode
        // rows.
        listScope.d(qn0(-110295561, seasonSelector, true))
        listScope.d(qn0(1356585632, episodesHeader, true))
        // The episode list is read once, so the item count, the content-type provider and the item
        // bodies all share the same snapshot.
        val episodes = seasonEpisodes(seasonEpisodesState)
        val defaultContentType = DefaultEpisodeContentType
        val size = episodes.size
        val episodeContentType = EpisodeContentTypeProvider(defaultContentType, episodes)
        val episodeItemBody = EpisodeItemBody(episodes, host, handler, layoutFlag, position, seriesProgressState, episodeFlag, subscriptionService,
            downloadManager, context, episodeAction, fourthDetailsState, firstEpisodeState, secondEpisodeState)
        // Adds one row per episode with no keys, after the details item, season selector and
        // header.
        listScope.b(size, null, episodeContentType, qn0(802480018, episodeItemBody, true))
    }
}

private fun isEpisodesExpanded(state: d64<Boolean>): Boolean { return state.value }

private fun isSeasonMenuOpen(state: d64<Boolean>): Boolean { return state.value }

private fun setSeasonMenuOpen(state: d64<Boolean>, value: Boolean) { state.value = value }

private fun setSelectedSeriesId(state: d64<String>, value: String) { state.value = value }

private fun seriesProgress(state: d64<Map<String, Int>>): Map<String, Int> { return state.value }

private fun setSeriesProgress(state: d64<Map<String, Int>>, value: Map<String, Int>) { state.value = value }

/*
 * Public top-level functions, each passing every argument to the internal body whose name adds
 * Body to its own and returning that body's Unit. Any is imported as d64, so any value fits a d64
 * parameter. The composer arguments are typed qq0, while the bodies declare Composer. Apart from
 * the playback controls, every function passes its arguments in the order it declares them.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.SubscriptionService
import kotlin.Any as d64
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import unnamed.qq0
import androidx.compose.foundation.lazy.LazyItemScope

// Public entry points that forward to the details screen's lambda bodies.

fun createDetailsHeaderContent(modifier: d64): Unit {
    return createDetailsHeaderContentBody(modifier)
}

/**
 * onPlayClick arrives as a FocusState and is forwarded untouched. Nothing here invokes it.
 */
fun createDetailsBodyContent(modifier: d64, onPlayClick: FocusState): Unit {
    return createDetailsBodyContentBody(modifier, onPlayClick)
}

fun createDetailsPlaybackControls(
    modifier: d64,
    onStreamingClick: d64,
    onTrailerClick: d64,
    isTV: Boolean,
    onSubscribeClick: d64,
    onNavigateToPlans: LazyItemScope,
    composer: qq0,
    changed: Int
): Unit {
    // The body takes isTV first, ahead of modifier, so the argument order here differs from this
    // function's own parameters. Moving or adding a parameter means updating this call by hand,
    // since several arguments share a type and a swap would still compile.
    return createDetailsPlaybackControlsBody(isTV, modifier, onStreamingClick, onTrailerClick, onSubscribeClick, onNavigateToPlans, composer, changed)
}

/**
 * The footer already lists isTV first, matching its body, so no reordering is needed. A
 * LazyItemScope is passed in the onNavigateToDetails slot as a plain value.
 */
fun createDetailsFooter(isTV: Boolean, onNavigateToDetails: LazyItemScope, composer: qq0, changed: Int): Unit {
    return createDetailsFooterBody(isTV, onNavigateToDetails, composer, changed)
}

/**
 * As with the body content, the season list, episode row and cast row each take their callback
 * parameter as a FocusState and pass it straight through.
 */
fun createDetailsSeasonList(modifier: d64, onSelectSeason: FocusState): Unit {
    return createDetailsSeasonListBody(modifier, onSelectSeason)
}

fun createDetailsEpisodeRow(modifier: d64, onPlayEpisode: FocusState): Unit {
    return createDetailsEpisodeRowBody(modifier, onPlayEpisode)
}

fun createDetailsActionBar(modifier: d64): Unit {
    return createDetailsActionBarBody(modifier)
}

fun createDetailsBackground(modifier: d64): Unit {
    return createDetailsBackgroundBody(modifier)
}

fun createDetailsScreen(
    isTV: Boolean,
    modifier: d64,
    onNavigateToPlayer: d64,
    context: Context,
    authService: AuthService,
    subscriptionService: SubscriptionService,
    onBack: CoroutineScope,
    api: ThakiApi,
    shortcutHeight: Int,
    title: String,
    onNavigateToDetails: d64,
    onStreamingClick: d64,
    onTrailerClick: d64,
    composer: qq0,
    changed: Int
): Unit {
    // Arguments go through in the same order as declared, composer and changed included and
    // unchanged. Any reordering of the parameters above must be mirrored in this call.
    return createDetailsScreenBody(
        isTV,
        modifier,
        onNavigateToPlayer,
        context,
        authService,
        subscriptionService,
        onBack,
        api,
        shortcutHeight,
        title,
        onNavigateToDetails,
        onStreamingClick,
        onTrailerClick,
        composer,
        changed
    )
}

/**
 * Overlay, background, action bar and header each take only a modifier typed d64 and forward it
 * alone.
 */
fun createDetailsOverlay(modifier: d64): Unit {
    return createDetailsOverlayBody(modifier)
}

fun createDetailsCastRow(modifier: d64, onActorClick: FocusState): Unit {
    return createDetailsCastRowBody(modifier, onActorClick)
}

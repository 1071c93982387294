/*
 * Internal functions with empty bodies, one for each public create* function, each taking that
 * function's forwarded arguments and returning Unit without reading any of them. Their parameter
 * lists set the order the callers must follow. The controls, footer and screen bodies end with a
 * Composer and an Int changed flag.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusState
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.SubscriptionService
import kotlinx.coroutines.CoroutineScope

// The bodies TVDetailsScreenCreators.kt's create* entry points forward to. Nothing calls those entry points and their
// parameters carry no content (modifiers and callbacks typed as plain values), so each body does nothing.

internal fun createDetailsHeaderContentBody(modifier: Any) {}
/**
 * Here onPlayClick is declared as a FocusState, so a caller hands over a focus value rather than a
 * callback. The season list, episode row and cast row bodies do the same.
 */
internal fun createDetailsBodyContentBody(modifier: Any, onPlayClick: FocusState) {}
internal fun createDetailsPlaybackControlsBody(isTV: Boolean, modifier: Any, onStreamingClick: Any, onTrailerClick: Any, onSubscribeClick: Any,
    onNavigateToPlans: LazyItemScope, composer: Composer, changed: Int) {}
internal fun createDetailsFooterBody(isTV: Boolean, onNavigateToDetails: LazyItemScope, composer: Composer, changed: Int) {}
internal fun createDetailsSeasonListBody(modifier: Any, onSelectSeason: FocusState) {}
internal fun createDetailsEpisodeRowBody(modifier: Any, onPlayEpisode: FocusState) {}
internal fun createDetailsActionBarBody(modifier: Any) {}
internal fun createDetailsBackgroundBody(modifier: Any) {}
/**
 * This body mirrors createDetailsScreen's fifteen parameters one for one, with onBack typed as a
 * CoroutineScope and api as a ThakiApi.
 */
internal fun createDetailsScreenBody(isTV: Boolean, modifier: Any, onNavigateToPlayer: Any, context: Context, authService: AuthService,
    subscriptionService: SubscriptionService, onBack: CoroutineScope, api: ThakiApi, shortcutHeight: Int, title: String,
    onNavigateToDetails: Any, onStreamingClick: Any, onTrailerClick: Any, composer: Composer, changed: Int) {}
internal fun createDetailsOverlayBody(modifier: Any) {}
internal fun createDetailsCastRowBody(modifier: Any, onActorClick: FocusState) {}

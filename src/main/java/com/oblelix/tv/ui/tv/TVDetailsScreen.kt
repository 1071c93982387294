/*
 * Shows the details page for one movie ("vod") or series. It first fills local state from the
 * repository's cached lists and info calls, then overrides plot, poster, rating and trailer from
 * thakiApi metadata, and loads this title's reviews from the social feed. Watch progress comes
 * from preferencesManager through an observer tied to the lifecycle, and it decides the current
 * episode and the play and resume labels. All page data lives in remembered MutableState holders
 * that are passed by reference to detailsItems and the dialog contents, so those callees read and
 * update the same values. A spinner replaces the list until the load effect finishes, and each
 * dialog appears while its flag is set.
 */
@file:JvmName("TVDetailsScreenKt")
@file:JvmMultifileClass

package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.ui.components.DeviceType
import com.oblelix.tv.ui.components.PublicProfileDialog
import com.oblelix.tv.ui.components.TVPosterImage
import com.oblelix.tv.ui.components.rememberResponsiveLayout
import com.oblelix.tv.util.DownloadManager
import unnamed.ContentRepository
import unnamed.le7
import unnamed.focusGroupFactory
import unnamed.wx2

@Composable
fun TVDetailsScreen(
    contentType: String,
    itemId: Int,
    repository: ContentRepository,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager,
    preferencesManager: PreferencesManager,
    parentalControlService: ParentalControlService,
    thakiApi: ThakiApi,
    authService: AuthService,
    onBack: () -> Unit,
    onPlayClick: (String, String, Int, String, Int) -> Unit,
    onUpgradeClick: () -> Unit,
    onOpenMovie: ((Int, String, String) -> Unit)? = null,
    onOpenSeries: ((Int, String, String) -> Unit)? = null
) {
    // Only the exact value "ar" selects the escaped Arabic texts below; any other value selects
    // the English ones.
    val isArabic = preferencesManager.language == "ar"
    val layout = rememberResponsiveLayout()
    // A TABLET device is neither TV nor mobile, so both flags are false for it.
    val isTV = layout.deviceType == DeviceType.TV
    val isMobile = layout.deviceType == DeviceType.MOBILE
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val watchProgress = remember { mutableStateOf(emptyMap<String, Float>()) }
    val watchDurations = remember { mutableStateOf(emptyMap<String, Float>()) }
    val lastWatchedEpisodes = remember { mutableStateOf(emptyMap<String, Int>()) }
    // Keyed on lifecycleOwner, so the observer is set up again when the owner changes. The value
    // returned by observeWatchProgress serves as the effect's dispose result, which runs on
    // leaving composition or before a re-run. The maps it fills are looked up below by id as text.
    DisposableEffect(lifecycleOwner) {
        observeWatchProgress(lifecycleOwner, preferencesManager, watchProgress, watchDurations, lastWatchedEpisodes)
    }
    val name = remember { mutableStateOf("") }
    val iconUrl = remember { mutableStateOf("") }
    val plot = remember { mutableStateOf("") }
    val rating = remember { mutableStateOf("") }
    val cast = remember { mutableStateOf("") }
    val director = remember { mutableStateOf("") }
    // "mp4" stays in place for series, and for a movie not found in vodItems.
    val containerExtension = remember { mutableStateOf("mp4") }
    val seasons = remember { mutableStateOf(emptyMap<String, List<Episode>>()) }
    val selectedSeason = remember { mutableStateOf<String?>(null) }
    val episodesList = remember { mutableStateOf(emptyList<Episode>()) }
    // These remember calls have no key, so when itemId changes, isFavorite, isLocked and the other
    // holders keep their old values until something writes them.
    val isFavorite = remember { mutableStateOf(repository.isFavorite(itemId, contentType)) }
    val isLocked = remember { mutableStateOf(parentalControlService.isLocked("${contentType}_$itemId")) }
    val showParentalDialog = remember { mutableStateOf(false) }
    // Read on every recomposition; it is "" when authService has no uid.
    val uid = authService.uid ?: ""
    val trailerUrl = remember { mutableStateOf<String?>(null) }
    val reviewsList = remember { mutableStateOf(emptyList<SocialPostItem>()) }
    val showWriteReview = remember { mutableStateOf(false) }
    val profileUserId = remember { mutableStateOf<String?>(null) }
    val reviewRating = remember { mutableStateOf(5) }
    val reviewText = remember { mutableStateOf("") }
    val showReviewsDialog = remember { mutableStateOf(false) }
    val reviewsCardFocused = remember { mutableStateOf(false) }
    val selectedReview = remember { mutableStateOf<SocialPostItem?>(null) }
    val showReviewDetails = remember { mutableStateOf(false) }
    val editingReview = remember { mutableStateOf<SocialPostItem?>(null) }
    val showEditReview = remember { mutableStateOf(false) }
    val backButtonFocused = remember { mutableStateOf(false) }
    val playCardFocused = remember { mutableStateOf(false) }
    val favoriteCardFocused = remember { mutableStateOf(false) }
    val lockCardFocused = remember { mutableStateOf(false) }
    // Starts at -1, which is outside any list index.
    val focusedEpisodeIndex = remember { mutableStateOf(-1) }

    // Restarts only when itemId changes and is cancelled when the screen leaves composition. Local
    // data is loaded first because the poster lookup and both remote calls search by name.value.
    LaunchedEffect(itemId) {
        isLoading.value = true
        if (contentType == "vod") {
            // Reads the list as it is at this moment; if the item is absent, name stays "" and the
            // later lookups search with an empty name.
            val item = repository.vodItems.value.firstOrNull { it.streamId == itemId }
            if (item != null) {
                name.value = item.name
                iconUrl.value = item.imageUrl
                containerExtension.value = item.containerExtension
            }
            val info = repository.getVodInfo(itemId)
            if (info != null) {
                // Movie fields sit under the nested "info" map. Plot and rating fall back to the
                // cached item and then to ""; cast and director fall back only to "".
                val details = info["info"] as? Map<*, *>
                plot.value = details?.get("plot")?.toString() ?: item?.plot ?: ""
                rating.value = details?.get("rating")?.toString() ?: item?.rating ?: ""
                cast.value = details?.get("cast")?.toString() ?: ""
                director.value = details?.get("director")?.toString() ?: ""
            }
            // Look up a poster when no usable icon is known
            if (iconUrl.value.isEmpty() || iconUrl.value == "null") {
                val poster = repository.findPosterUrl(name.value, "vod")
                if (!poster.isNullOrEmpty()) {
                    iconUrl.value = poster
                }
            }
        } else {
            val item = repository.seriesItems.value.firstOrNull { it.seriesId == itemId }
            if (item != null) {
                name.value = item.name
                iconUrl.value = item.imageUrl
            }
            val info = repository.getSeriesInfo(itemId)
            if (info != null) {
                // Series fields are read from the top level with no fallback to the cached item.
                plot.value = info["plot"]?.toString() ?: ""
                rating.value = info["rating"]?.toString() ?: ""
                cast.value = info["cast"]?.toString() ?: ""
                director.value = info["director"]?.toString() ?: ""
                @Suppress("UNCHECKED_CAST")
                val seasonsMap = info["seasons"] as? Map<String, List<Episode>> ?: emptyMap()
                seasons.value = seasonsMap
                if (seasonsMap.isNotEmpty()) {
                    // Keys sort by number, so with seasons "10", "9" and "11" the first is "9".
                    // The first key's episodes fill the list.
                    val firstSeason = seasonsMap.keys.sortedBy { it.toIntOrNull() ?: 0 }.firstOrNull()
                    selectedSeason.value = firstSeason
                    episodesList.value = seasonsMap[firstSeason] ?: emptyList()
                }
            }
            if (iconUrl.value.isEmpty() || iconUrl.value == "null") {
                val poster = repository.findPosterUrl(name.value, "series")
                if (!poster.isNullOrEmpty()) {
                    iconUrl.value = poster
                }
            }
        }
        // Runs after the local data, so any non-empty remote value wins over it. An exception is
        // printed and leaves the local values in place.
        try {
            if (contentType == "vod") {
                val response = thakiApi.getMovieInfo(name.value, null)
                if (response.status == "success") {
                    val metadata = response.metadata
                    if (!metadata.overview.isNullOrEmpty()) {
                        plot.value = metadata.overview
                    }
                    if (!metadata.posterPath.isNullOrEmpty()) {
                        iconUrl.value = metadata.posterPath
                    }
                    if (metadata.voteAverage != null) {
                        // Formats with one decimal in the default locale, so 7.46 becomes "7.5",
                        // and some locales use a comma as the separator.
                        rating.value = "%.1f".format(metadata.voteAverage)
                    }
                    if (!metadata.trailerUrl.isNullOrEmpty()) {
                        trailerUrl.value = metadata.trailerUrl
                    }
                }
            } else {
                val response = thakiApi.getSeriesInfo(name.value, null)
                if (response.status == "success") {
                    val metadata = response.metadata
                    if (!metadata.overview.isNullOrEmpty()) {
                        plot.value = metadata.overview
                    }
                    if (!metadata.posterPath.isNullOrEmpty()) {
                        iconUrl.value = metadata.posterPath
                    }
                    if (metadata.voteAverage != null) {
                        rating.value = "%.1f".format(metadata.voteAverage)
                    }
                    if (!metadata.trailerUrl.isNullOrEmpty()) {
                        trailerUrl.value = metadata.trailerUrl
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reads uid again at load time instead of using the value captured during composition.
        val currentUid = authService.uid ?: ""
        if (currentUid.isNotEmpty()) {
            try {
                val response = thakiApi.getSocialFeed(currentUid, 50, 0)
                if (response.status == "success") {
                    // Keeps posts whose contentId equals the id as text, so itemId 42 matches
                    // "42". The content type is not compared.
                    reviewsList.value = response.feed.filter { it.contentId == itemId.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both remote blocks catch their exceptions, so the spinner clears even when those calls
        // fail.
        isLoading.value = false
    }

    // Last watched episode of this series, else the first one
    val currentEpisode = remember(seasons.value, lastWatchedEpisodes.value) {
        // lastWatchedEpisodes is keyed by the series id as text and holds an episode id.
        val lastEpisodeId = lastWatchedEpisodes.value[itemId.toString()]
        // Flattening follows the map's own iteration order, which can differ from the numeric
        // season order chosen in the load effect. A stored id that matches no episode falls back
        // to the first flattened one.
        val allEpisodes = seasons.value.values.flatten()
        if (lastEpisodeId != null) {
            allEpisodes.firstOrNull { it.id == lastEpisodeId } ?: allEpisodes.firstOrNull()
        } else {
            allEpisodes.firstOrNull()
        }
    }

    // Resume applies only above 5. Progress of exactly 5 still gives the play text, while 5.1
    // gives the resume text.
    val playLabel = remember(seasons.value, contentType, currentEpisode, name.value, watchProgress.value) {
        if (contentType == "vod") {
            val progress = watchProgress.value[itemId.toString()] ?: 0f
            if (progress > 5f) {
                if (isArabic) "\u0627\u0633\u062a\u0626\u0646\u0627\u0641 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629" else "Resume Watch"
            } else if (isArabic) {
                "\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0641\u064a\u0644\u0645"
            } else {
                "Play Movie"
            }
        } else {
            // Series progress is keyed by the current episode's id, not the series id. With no
            // current episode the progress counts as 0.
            val progress = currentEpisode?.let { watchProgress.value[it.id.toString()] } ?: 0f
            if (progress > 5f) {
                if (isArabic) "\u0627\u0633\u062a\u0626\u0646\u0627\u0641 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629" else "Resume Watch"
            } else if (isArabic) {
                "\u062a\u0634\u063a\u064a\u0644"
            } else {
                "Play"
            }
        }
    }

    // Progress is divided by 60 and truncated to whole minutes: a movie at 754 shows "Watch from
    // minute 12", and episode 3 at 754 shows "Ep 3 & Min 12".
    val resumeLabel = remember(contentType, seasons.value, currentEpisode, name.value, watchProgress.value) {
        if (contentType == "vod") {
            val progress = watchProgress.value[itemId.toString()] ?: 0f
            if (progress > 5f) {
                (if (isArabic) "\u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0645\u0646 \u062f\u0642\u064a\u0642\u0629 " else "Watch from minute ") +
                    (progress / 60f).toInt()
            } else if (isArabic) {
                "\u0627\u0644\u0628\u062f\u0621 \u0645\u0646 \u0627\u0644\u0628\u062f\u0627\u064a\u0629"
            } else {
                "Start from beginning"
            }
        } else if (currentEpisode != null) {
            val episodeNum = currentEpisode.episodeNum
            val progress = watchProgress.value[currentEpisode.id.toString()] ?: 0f
            if (progress > 5f) {
                val minutes = (progress / 60f).toInt()
                if (isArabic) {
                    "\u062d\u0644\u0642\u0629 " + episodeNum + " \u0648\u062f\u0642\u064a\u0642\u0629 " + minutes
                } else {
                    "Ep " + episodeNum + " & Min " + minutes
                }
            } else {
                (if (isArabic) "\u0627\u0644\u062d\u0644\u0642\u0629 " else "Episode ") + episodeNum
            }
        } else if (isArabic) {
            "\u0627\u0644\u0628\u062f\u0621 \u0645\u0646 \u0627\u0644\u0628\u062f\u0627\u064a\u0629"
        } else {
            "Start from beginning"
        }
    }

    // Layers are drawn in order: the poster as background, then a darkening vertical gradient,
    // then the spinner or the content list on top.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // A poster is drawn only for a non-empty URL, so until one is known only the black
        // background shows.
        if (iconUrl.value.isNotEmpty()) {
            TVPosterImage(
                iconUrl.value,
                name.value,
                repository,
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)),
                null,
                ContentScale.Crop
            )
        }
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Black.copy(alpha = 0.9f)))
            )
        )
        // Stays true for the whole load effect, so the list is only composed after every local and
        // remote step has finished.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp).align(Alignment.Center),
                color = Color(0xFFFF8000)
            )
        } else {
            // Wide layout means a TV, or a tablet in landscape.
            val isWideLayout = isTV || (!layout.isPortrait && layout.deviceType == DeviceType.TABLET)
            LazyColumn(
                modifier = le7.c(Modifier.fillMaxSize(), wx2.a, focusGroupFactory(1)).padding(
                    horizontal = if (isTV) 48.dp else 16.dp,
                    vertical = if (isTV) 24.dp else 16.dp
                )
            ) {
                // Passes the state holders themselves, so the items built here can change
                // favorite, lock, season, focus and dialog state shared with this screen.
                detailsItems(
                    contentType, isWideLayout, repository, itemId, onPlayClick, currentEpisode, isArabic, context, uid,
                    scope, thakiApi, parentalControlService, playCardFocused, containerExtension, name,
                    playLabel, resumeLabel, favoriteCardFocused, iconUrl, isFavorite, lockCardFocused,
                    showParentalDialog, isLocked, trailerUrl, reviewsCardFocused, showReviewsDialog, onBack,
                    backButtonFocused, rating, director, cast, plot, subscriptionService, downloadManager, onUpgradeClick,
                    seasons, selectedSeason, focusedEpisodeIndex, episodesList, isTV, watchProgress, watchDurations
                )
            }
        }
    }

    // Each dialog below shows while its flag is true, and dismissing it only clears that flag. The
    // other holders passed in let the dialog content change the review list and open further
    // dialogs.
    if (showReviewsDialog.value) {
        Dialog(onDismissRequest = { showReviewsDialog.value = false }) {
            ReviewsDialogContent(
                isTV, layout, isMobile, isArabic, uid, scope, thakiApi, itemId, subscriptionService, authService,
                context, showWriteReview, showReviewsDialog, reviewsList, profileUserId, selectedReview,
                showReviewDetails, editingReview, showEditReview
            )
        }
    }

    // Needs a selected review as well as the flag, so a set flag without a selection shows
    // nothing.
    if (showReviewDetails.value && selectedReview.value != null) {
        Dialog(onDismissRequest = { showReviewDetails.value = false }) {
            ReviewDetailsDialogContent(
                isTV, isArabic, scope, thakiApi, uid, context, showReviewDetails, selectedReview, reviewsList
            )
        }
    }

    // Needs an editingReview to be set as well as showEditReview before it appears.
    if (showEditReview.value && editingReview.value != null) {
        Dialog(onDismissRequest = { showEditReview.value = false }) {
            EditReviewDialogContent(
                isTV, isArabic, scope, thakiApi, uid, context, editingReview, reviewsList, showEditReview
            )
        }
    }

    // Receives isLocked and showParentalDialog, so the dialog content can update the lock state
    // shown on the page and close itself.
    if (showParentalDialog.value) {
        Dialog(onDismissRequest = { showParentalDialog.value = false }) {
            ParentalLockDialogContent(
                parentalControlService, preferencesManager, contentType, itemId, context, isArabic,
                showParentalDialog, isLocked
            )
        }
    }

    // Receives reviewsList and reviewText, so a submitted review can be added to the list shown in
    // the reviews dialog.
    if (showWriteReview.value) {
        Dialog(onDismissRequest = { showWriteReview.value = false }) {
            WriteReviewDialogContent(
                context, isArabic, authService, subscriptionService, scope, reviewRating, thakiApi, itemId,
                contentType, reviewText, name, showWriteReview, reviewsList
            )
        }
    }

    // Shows whenever a profile id is set, with no separate flag. Dismissing it sets the id back to
    // null, which removes the dialog.
    profileUserId.value?.let { profileUid ->
        PublicProfileDialog(
            profileUid,
            uid,
            thakiApi,
            isArabic,
            { profileUserId.value = null },
            onOpenMovie,
            onOpenSeries,
            repository,
            preferencesManager
        )
    }
}

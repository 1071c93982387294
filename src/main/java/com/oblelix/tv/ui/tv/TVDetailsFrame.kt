/*
 * Shows the TV details page for one movie or series, and hands playback off through callbacks or
 * to an embedded player while a URL is held. TVDetailsFrame chooses between VideoPlayerView and
 * TVDetailsScreen from watchUrl, and folds TVDetailsScreen's movie and episode callbacks into the
 * single onPlayMedia callback. TVDetailsScreen loads the item once per id in a LaunchedEffect and
 * collects the favorites, downloads, recents and subscription flows as state. From these it
 * derives the save badge, the download status, the resume entry and the next episode. Play,
 * download, save and review actions run in one remembered coroutine scope and write back into the
 * same remembered state, which the layout reads to pick the spinner, the error view or the hero
 * with its actions.
 */
package com.oblelix.tv.ui.tv

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.models.Movie
import com.oblelix.tv.data.models.Series
import com.oblelix.tv.data.remote.ThakiApi
import unnamed.ContentRepository
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager
import com.oblelix.tv.util.DownloadState
import com.oblelix.tv.util.MediaMetadata
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Defaults to true wherever no value is provided.
 */
internal val LocalTvMotion = compositionLocalOf { true }

internal enum class TvFocusZone { ACTIONS, SEASONS, SOURCES, EPISODES, COMMENTS }

/**
 * The leading FF of the ARGB literal makes this accent fully opaque.
 */
internal val TvAmber = androidx.compose.ui.graphics.Color(0xFFE8B04B)

/**
 * Owns only watchUrl. Every other dependency is passed straight to TVDetailsScreen, with isMovie
 * turned into the numeric contentType.
 */
@Composable
fun TVDetailsFrame(
    id: String,
    isMovie: Boolean,
    contentRepository: ContentRepository,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager,
    preferencesManager: PreferencesManager,
    parentalControlService: ParentalControlService,
    thakiApi: ThakiApi,
    authService: AuthService,
    onBack: () -> Unit,
    onPlayMedia: (String, Boolean, String, String?, Int, Int, String?) -> Unit,
    onOpenDetail: () -> Unit,
    onRefreshData: () -> Unit,
    onNavigateToPeople: (com.oblelix.tv.data.remote.Person) -> Unit
) {
    // While a URL is set, the player replaces the whole details screen, so TVDetailsScreen and its
    // remembered state leave composition. Clearing the URL composes the details again, and they
    // load from scratch.
    var watchUrl by remember { mutableStateOf<String?>(null) }
    // Copied into a local val so that the null check below can smart-cast; a delegated var cannot
    // be smart-cast.
    val text = watchUrl
    if (text != null) {
        // The player's own back action clears watchUrl just as the BackHandler below does, so both
        // ways out lead back to the details.
        VideoPlayerView(
            rawUrl = text,
            thakiApi = thakiApi,
            onBack = { watchUrl = null }
        )
        // Back from the player only clears the URL, returning to the details instead of reaching
        // onBack.
        BackHandler(enabled = true) {
            watchUrl = null
        }
    } else {
        // contentType 0 means movie and any other value means series; the same number is sent with
        // reviews. The play callbacks set PlaybackSession.movieSessionMode (2 for a movie, 0 for
        // an episode) before handing off. A movie passes its id both as the movie id and as the
        // last argument, with no series, season or episode. An episode passes an empty movie id
        // and ignores its own last parameter.
        TVDetailsScreen(
            id = id,
            contentType = if (isMovie) 0 else 1,
            contentRepository = contentRepository,
            subscriptionService = subscriptionService,
            downloadManager = downloadManager,
            preferencesManager = preferencesManager,
            parentalControlService = parentalControlService,
            thakiApi = thakiApi,
            authService = authService,
            onBack = onBack,
            onPlayMovie = { url, movieId ->
                PlaybackSession.movieSessionMode = 2
                onPlayMedia(url, true, movieId, null, 0, 0, movieId)
            },
            onOpenDetail = onOpenDetail,
            onNavigateToPeople = onNavigateToPeople,
            onPlayEpisode = { url, seriesId, seasonNum, episodeNum, _ ->
                PlaybackSession.movieSessionMode = 0
                onPlayMedia(url, false, "", seriesId, seasonNum, episodeNum, null)
            }
        )
    }
}

/**
 * contentType 0 loads a movie and any other value loads a series; id serves both for loading
 * details and for posting reviews. handlePlay fills onPlayEpisode's fifth argument with the
 * stream's referer URL, and onPlayMovie's second argument with the movie id.
 */
@OptIn(ExperimentalTvMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TVDetailsScreen(
    id: String,
    contentType: Int,
    contentRepository: ContentRepository,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager,
    preferencesManager: PreferencesManager,
    parentalControlService: ParentalControlService,
    thakiApi: ThakiApi,
    authService: AuthService,
    onBack: () -> Unit,
    onPlayMovie: (url: String, tmdbId: String) -> Unit,
    onOpenDetail: () -> Unit,
    onNavigateToPeople: (com.oblelix.tv.data.remote.Person) -> Unit,
    onPlayEpisode: (url: String, seriesId: String, season: Int, episode: Int, tmdbId: String) -> Unit
) {
    // Jobs launched in this scope are cancelled when the screen leaves composition, for example
    // when TVDetailsFrame switches to the player.
    val scope = rememberCoroutineScope()
    // Used only for the Toasts shown by the download and review handlers.
    val context = LocalContext.current
    // The locale is read on each recomposition. Only the review texts switch language; the rest
    // stay in Arabic.
    val isArabic = Locale.getDefault().language == "ar"
    // Every contentType other than 0, negative values included, is handled as a series.
    val isMovie = contentType == 0

    // Starts true, so the first frame shows the spinner before the load effect has run.
    var isLoading by remember { mutableStateOf(true) }
    // Set by load failures and also by failed play requests. Either replaces the whole loaded
    // layout with the error view, and only the start of a new load sets it back to false.
    var hasError by remember { mutableStateOf(false) }
    // Only the load effect assigns movie and series. Every check that follows tests movie first,
    // so when a movie is set it decides the item's identity.
    var movie by remember { mutableStateOf<Movie?>(null) }
    var series by remember { mutableStateOf<Series?>(null) }

    // Keys are season labels as strings; each value is that season's episodes in the order
    // getAllEpisodes returned them.
    var episodesBySeason by remember { mutableStateOf<Map<String, List<Episode>>>(emptyMap()) }
    // An empty string means no season has been chosen. Only the load effect assigns it.
    var selectedSeason by remember { mutableStateOf("") }
    // True only while getAllEpisodes is running inside the load effect.
    var episodesLoading by remember { mutableStateOf(false) }

    // Has the same name as the local function isSaved() below. Written without parentheses,
    // isSaved reads this state; with parentheses it recomputes membership from the collected
    // favorites.
    var isSaved by remember { mutableStateOf(false) }
    // Set only when a download is requested without download rights. Dismissing the dialog or
    // pressing its button clears it.
    var showPremiumAlert by remember { mutableStateOf(false) }
    var showParentalLockedAlert by remember { mutableStateOf(false) }

    var showReviewDialog by remember { mutableStateOf(false) }
    // A non-null value shows the error dialog at the end of the layout.
    var reviewMessage by remember { mutableStateOf<String?>(null) }
    // Lives outside the Dialog, so a draft survives closing and reopening it. It is cleared only
    // after a successful post.
    var reviewText by remember { mutableStateOf("") }

    // True while a play request is running. It blocks further play presses and is passed to
    // SuperAppActions as isStreaming.
    var streaming by remember { mutableStateOf(false) }

    // Remembered so that the same requester survives recompositions. SuperAppActions attaches it
    // to the play button, and the focus effect below requests it.
    val playButtonRequester = remember { FocusRequester() }

    // Starts false, so a download press before the subscription flow emits opens the premium
    // alert.
    val canDownload by subscriptionService.canDownloadFlow.collectAsState(initial = false)

    // Until these flows emit, the lists are empty and isSaved() reports false, so a toggle in that
    // window adds rather than removes.
    val favoriteMovies by contentRepository.favoriteMoviesFlow.collectAsState(initial = emptyList())
    val favoriteSeries by contentRepository.favoriteSeriesFlow.collectAsState(initial = emptyList())

    // Both downloaded and activeDownload search this list by the loaded item's id.
    val currentDownloads by downloadManager.downloadsFlow.collectAsState(initial = emptyList())
    // Recent-watch entries. They feed lastWatchedEntry, nextEpisodeToPlay and the header badge.
    val watched by preferencesManager.recentsDataFlow.collectAsState(initial = emptyList())

    // False until a movie or series is loaded, so handlePlay does nothing before then. The movie's
    // rating and kids flag take precedence over the series'.
    val canPlay by remember {
        // derivedStateOf recomputes when the snapshot states it reads change, here movie and
        // series, and it publishes a new value only when the result differs.
        derivedStateOf {
            val mv = movie
            val sr = series
            if (mv == null && sr == null) false else {
                // The elvis operator falls through on null only. Example: a set movie with a null
                // rating and a series with a rating passes the series' rating.
                subscriptionService.canWatch(
                    rating = mv?.rating ?: sr?.rating,
                    isForKids = mv?.isForKids ?: sr?.isForKids
                )
            }
        }
    }

    // The movie is checked before the series. Membership is decided by id in the collected
    // favorites lists.
    fun isSaved(): Boolean {
        val mv = movie
        val sr = series
        return if (mv != null) {
            favoriteMovies.any { it.id == mv.id }
        } else if (sr != null) {
            favoriteSeries.any { it.id == sr.id }
        } else {
            false
        }
    }
    // The badge and the save button read isSaved, so it follows the favourites as they change.
    LaunchedEffect(movie, series, favoriteMovies, favoriteSeries) { isSaved = isSaved() }

    // Only a COMPLETED entry is ever kept, so isDownloaded in the SuperAppActions call is true
    // exactly when an entry was found.
    val downloaded by remember {
        derivedStateOf {
            val cmpId = movie?.id ?: series?.id
            currentDownloads.firstOrNull {
                it.metadata.id == cmpId && it.downloadState == DownloadState.COMPLETED
            }
        }
    }

    // An entry counts as active in both the PENDING and DOWNLOADING states. Entries in any other
    // state are seen by neither this nor downloaded.
    val activeDownload by remember {
        derivedStateOf {
            val cmpId = movie?.id ?: series?.id
            currentDownloads.firstOrNull {
                it.metadata.id == cmpId &&
                        (it.downloadState == DownloadState.DOWNLOADING || it.downloadState == DownloadState.PENDING)
            }
        }
    }

    // For a movie, the first matching entry in list order is used. For a series, the entry with
    // the largest timestamp across all of its items is used.
    val lastWatchedEntry by remember {
        derivedStateOf {
            val mv = movie
            val sr = series
            // The branch tests the movie and series states, while the lambdas below use the copies
            // mv and sr taken just above.
            if (movie != null) {
                watched.firstOrNull { it.mediaId == mv?.id }
            } else if (series != null) {
                // Example: two entries for this series with timestamps 5 and 9 give the one with
                // 9.
                watched.filter { it.mediaId == sr?.id }.maxByOrNull { it.timestamp }
            } else null
        }
    }

    // Null until a series has at least one watched entry. Episodes are flattened in the map's own
    // iteration order, which nothing here sorts by season. The first one whose id is not among the
    // watched item ids wins. Example: episodes e1, e2, e3 with e1 watched give e2. With all three
    // watched the result is null, and playback falls back to the series itself.
    val nextEpisodeToPlay by remember {
        derivedStateOf {
            val sr = series
            if (sr == null || lastWatchedEntry == null) null else {
                val episodesList = episodesBySeason.values.flatten()
                // Collects the itemId of every recent entry for this series, not just the latest
                // one, so any episode watched at any time is skipped.
                val watchedIds = watched.filter { it.mediaId == sr.id }.map { it.itemId }.toSet()
                episodesList.firstOrNull { it.id !in watchedIds }
            }
        }
    }

    // A blank movie overview falls back to the series overview, then to an empty string. The
    // series overview is used even if it is blank.
    val currentOverview by remember {
        // Example: a movie overview of a single space with no series loaded gives an empty string.
        derivedStateOf { movie?.overview?.takeIf { it.isNotBlank() } ?: series?.overview ?: "" }
    }

    // Keyed on id and isMovie, so a new id cancels the running load and starts another.
    LaunchedEffect(id, isMovie) {
        // Reset at the start of every load, so an earlier failure does not hide the new content.
        isLoading = true
        hasError = false
        try {
            if (isMovie) {
                // A null result means the movie was not found and shows the error view rather than
                // an empty page.
                val m = contentRepository.getMovieDetails(id)
                if (m != null) {
                    movie = m
                } else {
                    hasError = true
                }
            } else {
                val s = contentRepository.getSeriesDetails(id)
                if (s != null) {
                    series = s
                    episodesLoading = true
                    // An exception from getAllEpisodes is not caught here. The finally clears
                    // episodesLoading, then the outer catch marks the whole load as failed even
                    // though the series was already set.
                    try {
                        // Fetched only after the series itself has been set, so the header can
                        // describe the series while the episodes load.
                        val eps = contentRepository.getAllEpisodes(id)
                        if (eps.isNotEmpty()) {
                            episodesBySeason = eps
                            // Picks the lowest numeric season key, and keys that are not integers
                            // sort as 0. Example: keys "2", "1", "Specials" give "Specials" first.
                            // An empty episode map leaves both the season and the map untouched.
                            selectedSeason = eps.keys.sortedBy { it.toIntOrNull() ?: 0 }.firstOrNull() ?: ""
                        }
                    } finally {
                        episodesLoading = false
                    }
                } else {
                    hasError = true
                }
            }
        } catch (_: Exception) {
            // Catches failures from either details call and from the episode fetch.
            hasError = true
        } finally {
            // Runs after success, failure and cancellation alike, so the spinner never stays up
            // once the load has ended.
            isLoading = false
        }
    }

    // Restarts whenever either flag changes. Only the change to loaded-without-error leads to a
    // focus request.
    LaunchedEffect(isLoading, hasError) {
        if (!isLoading && !hasError) {
            // The short delay gives the layout time to attach playButtonRequester to its node.
            // requestFocus throws when the requester is not attached, and the catch keeps that
            // from crashing the screen. This reruns every time loading finishes without an error.
            delay(100)
            try {
                playButtonRequester.requestFocus()
            } catch (_: Exception) {}
        }
    }

    fun toggleSaved() {
        // Add or remove is decided from isSaved() when the coroutine runs. The screen only
        // reflects the change once the favorites flow emits.
        scope.launch {
            val mv = movie
            val sr = series
            // A movie is toggled whenever one is set. A series is toggled only when no movie is
            // set.
            if (mv != null) {
                if (isSaved()) contentRepository.removeMovieFromFavorites(mv.id)
                else contentRepository.saveMovieToFavorites(mv.id)
            } else if (sr != null) {
                if (isSaved()) contentRepository.removeSeriesFromFavorites(sr.id)
                else contentRepository.saveSeriesToFavorites(sr.id)
            }
        }
    }

    // ep is the episode chosen through SuperAppActions. A null ep plays the computed next episode,
    // or else the movie or series itself.
    fun handlePlay(ep: Episode? = null) {
        // Refuses to start without viewing rights or while a previous request is still running.
        // streaming is cleared in finally, so a failure never leaves play blocked.
        if (!canPlay || streaming) return

        scope.launch {
            // Set inside the coroutine so that the play button shows isStreaming for the whole
            // request.
            streaming = true
            try {
                // Read once, so every step of this request uses the same movie and series even if
                // the state changes while the request suspends.
                val currentMv = movie
                val currentSr = series

                // An explicitly chosen episode wins over the computed next one. With neither, the
                // movie or the series itself is requested.
                val episodeToPlay = ep ?: nextEpisodeToPlay
                // Example: an episode with a null name falls back to the movie name, then to the
                // series name, then to an empty string.
                val title = episodeToPlay?.name ?: currentMv?.name ?: currentSr?.name ?: ""

                // With an episode, the category is the series id and the item is the episode id.
                // Otherwise both are the movie id, or the series id when there is no movie.
                val playbackResult = contentRepository.getStreamingUrlResult(
                    categoryId = if (episodeToPlay != null) currentSr?.id ?: "" else currentMv?.id ?: currentSr?.id ?: "",
                    itemId = episodeToPlay?.id ?: (currentMv?.id ?: currentSr?.id ?: ""),
                    isMovie = (currentMv != null),
                    title = title,
                    isForKids = currentMv?.isForKids ?: currentSr?.isForKids ?: false,
                    force = true
                )

                // A URL that is blank after trimming counts as failure and switches the screen to
                // the error view.
                if (playbackResult.streamUrl.trim().isNotEmpty()) {
                    // 0 for an episode and 2 for a movie, the same values TVDetailsFrame assigns
                    // on each path. These are set before the callback runs.
                    val rowMode = if (episodeToPlay != null || currentMv == null) 0 else 2
                    PlaybackSession.setMovieSessionModeSpecific(rowMode)
                    // The user agent returned with the stream is stored for the player before the
                    // screen hands off.
                    PlaybackSession.updateUserAgent(playbackResult.userAgent)
                    // The referer reaches only the episode path; onPlayMovie receives no referer.
                    val refererInfo = playbackResult.refererUrl

                    // A series with no episode to play goes as its first episode, never as a movie.
                    if (episodeToPlay != null || currentMv == null) {
                        // Example: a series whose episodes have all been watched passes its series
                        // id with season 1 and episode 1. The request above then used the series
                        // id as both category and item.
                        onPlayEpisode(
                            playbackResult.streamUrl,
                            currentSr?.id ?: "",
                            episodeToPlay?.seasonNumber ?: 1,
                            episodeToPlay?.episodeNumber ?: 1,
                            refererInfo
                        )
                    } else {
                        // Here currentMv is smart-cast to non-null: this branch runs only when
                        // there is no episode and currentMv is not null.
                        onPlayMovie(playbackResult.streamUrl, currentMv.id)
                    }
                } else {
                    // The error view replaces the loaded screen, and its only way out is onBack.
                    hasError = true
                }
            } catch (_: Exception) {
                hasError = true
            } finally {
                streaming = false
            }
        }
    }

    // Always downloads the whole movie or series, never a chosen episode. Without download rights
    // it only shows the premium alert.
    fun handleDownload() {
        scope.launch {
            // canDownload is read when the coroutine runs, so its latest collected value decides.
            if (canDownload) {
                val currentMv = movie
                val currentSr = series
                // categoryId and entityId always hold the same value: the movie id, else the
                // series id, else an empty string.
                val categoryId = currentMv?.id ?: currentSr?.id ?: ""
                val entityId = currentMv?.id ?: currentSr?.id ?: ""
                val title = currentMv?.name ?: currentSr?.name ?: ""
                val isForKids = currentMv?.isForKids ?: currentSr?.isForKids ?: false

                // Leaves force at its default, whereas handlePlay passes force = true.
                val result = contentRepository.getStreamingUrlResult(
                    categoryId = categoryId,
                    itemId = entityId,
                    isMovie = currentMv != null,
                    title = title,
                    isForKids = isForKids
                )

                // An empty URL ends silently with no message. Unlike handlePlay, this check does
                // not trim.
                if (result.streamUrl.isNotEmpty()) {
                    // The metadata id is the movie or series id. downloaded and activeDownload
                    // find entries by comparing metadata.id with that same id, so the two must
                    // stay equal.
                    downloadManager.enqueueDownload(
                        metadata = MediaMetadata(
                            id = categoryId,
                            name = title,
                            imageUrl = currentMv?.imageUrl ?: currentSr?.imageUrl,
                            categoryId = categoryId,
                            categoryName = currentMv?.categoryName ?: currentSr?.categoryName,
                            isSeries = (currentMv == null)
                        ),
                        downloadUrl = result.streamUrl,
                        referer = result.refererUrl,
                        userAgent = result.userAgent,
                        isMovieCategorized = currentMv != null
                    )
                    // Shown only after the download was queued.
                    Toast.makeText(context, "بدأ التحميل", Toast.LENGTH_SHORT).show()
                }
            } else {
                showPremiumAlert = true
            }
        }
    }

    // Reviews may only be published by a signed-in (non-anonymous) Premium user.
    fun publishReview() {
        // Whitespace-only text counts as empty, and the trimmed text is what gets posted.
        if (reviewText.trim().isEmpty()) {
            Toast.makeText(
                context,
                if (isArabic) "يرجى كتابة نص التقييم أولاً" else "Please write a review text",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // An anonymous account counts as signed out. Posting requires both a non-anonymous user
        // and an active Pro subscription.
        val isCloudUser = authService.currentUser.value != null && !authService.currentUser.value!!.isAnonymous
        // isPro is read once per press rather than collected, so its value at the moment of the
        // press decides.
        val isPro = subscriptionService.isPro.value
        if (isCloudUser && isPro) {
            // A missing uid becomes empty and gets the login message instead of a post.
            val userId = authService.uid ?: ""
            // An empty uid takes the login Toast path below.
            if (userId.isNotEmpty()) {
                scope.launch {
                    try {
                        // reviewText is read again inside the coroutine and trimmed only when the
                        // post is sent.
                        thakiApi.postReview(userId, contentType, id, reviewText.trim())
                        // The text is cleared and the dialog closed only after the post succeeds.
                        // On failure both stay, so the user can retry.
                        reviewText = ""
                        showReviewDialog = false
                    } catch (e: Exception) {
                        // A failure whose message is null leaves reviewMessage null, so no error
                        // dialog appears.
                        reviewMessage = e.message
                    }
                }
            } else {
                Toast.makeText(
                    context,
                    if (isArabic) "الرجاء تسجيل الدخول أولاً" else "Please login first",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Every signed-in Pro user returns here, so the subscription message below is reached
            // only when one of the two checks failed.
            return
        }
        Toast.makeText(
            context,
            if (isArabic) "يجب تسجيل الدخول بسحابة ذكي وتفعيل اشتراك Premium لإضافة تقييم"
            else "Must sign in to Cloud & have Premium subscription",
            Toast.LENGTH_LONG
        ).show()
    }

    // Back always leaves the screen. While the player is showing, this screen is not composed, so
    // the player's handler in TVDetailsFrame takes over.
    BackHandler(enabled = true) {
        onBack()
    }

    // Children draw in order, so the dialogs composed after the content layer appear on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Exactly one of the spinner, the error view or the loaded layout is shown, with loading
        // checked first.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
            }
        } else if (hasError) {
            Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "حدث خطأ أثناء تحميل المحتوى", color = Color.Gray)
                Spacer(modifier = Modifier.height(12.dp))
                Button(
                    onClick = { onBack() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White.copy(alpha = 0.1f),
                        contentColor = Color.White
                    )
                ) {
                    Text("عودة")
                }
            }
        } else {
            // Drawn first, so the episodes drawer and the info panel lie over the hero.
            PremiumParallaxHero()
            // The episodes drawer is composed only for series.
            if (series != null) ActualEpisodesDrawerPanel()

            // Pins the info panel 60dp in from the bottom-start corner and caps it at 280dp tall;
            // Arrangement.Bottom keeps its content flush with the bottom.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(60.dp)
                    .height(280.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                // Takes 45 percent of the panel's width, leaving the rest of the hero uncovered.
                Column(
                    modifier = Modifier.fillMaxWidth(0.45f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The thresholds below read progressPercent as a fraction: above 0.01 counts
                    // as started, and 0.98 or more as finished. Example: 0.5 shows the in-progress
                    // badge, while 0.005 falls through to the series, saved and default checks.
                    val currentHeaderProgress by remember {
                        // Zero when nothing has been watched, which lets the badge fall through to
                        // its later checks.
                        derivedStateOf {
                            (lastWatchedEntry?.progressPercent ?: 0.0).toDouble()
                        }
                    }

                    Box(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                when {
                                    // Order matters: progress wins over series history, which wins
                                    // over saved. The border below repeats the same order and must
                                    // stay in step with it.
                                    currentHeaderProgress > 0.01 -> Color(0xFF4CAF50)
                                    // series?.id is read again inside the lambda because series is
                                    // a delegated var and cannot be smart-cast.
                                    series != null && watched.any { it.mediaId == series?.id } -> Color(0xFF2196F3)
                                    isSaved -> Color(0xFFFFB300)
                                    else -> Color.Black.copy(alpha = 0.5f)
                                }
                            )
                            .border(
                                1.dp,
                                when {
                                    currentHeaderProgress > 0.01 -> Color(0xFF4CAF50)
                                    series != null && watched.any { it.mediaId == series?.id } -> Color(0xFF2196F3)
                                    isSaved -> Color(0xFFFFB300)
                                    else -> Color.White.copy(alpha = 0.2f)
                                },
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        // Example: a progress of 0.99 gives the watched label on a green
                        // background with black text.
                        Text(
                            text = when {
                                // Keep these thresholds matching the background and border checks
                                // above.
                                currentHeaderProgress > 0.01 && currentHeaderProgress < 0.98 -> "🔥 مستمر المشاهدة"
                                currentHeaderProgress >= 0.98 -> "✅ تمت المشاهدة"
                                series != null && watched.any { it.mediaId == series?.id } -> "🔥 مستمر المشاهدة"
                                isSaved -> "❤️ ضمن مفضلتك"
                                else -> "🎬 يُنصح بمشاهدته"
                            },
                            color = when {
                                // Black text is used on every coloured background and white only
                                // on the dim default.
                                currentHeaderProgress > 0.01 -> Color.Black
                                isSaved || series != null && watched.any { it.mediaId == series?.id } -> Color.Black
                                else -> Color.White
                            },
                            fontSize = 10.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 0.5.sp
                        )
                    }

                    // Shows "..." only when neither a movie nor a series is set.
                    Text(
                        text = movie?.name ?: series?.name ?: "...",
                        style = MaterialTheme.typography.headlineMedium.copy(
                            fontWeight = FontWeight.Black,
                            lineHeight = 28.sp
                        ),
                        color = Color.White,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.125f))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Star,
                            contentDescription = null,
                            tint = Color(0xFFFFB300),
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The rating is a string and is shown as it is, with no number formatting.
                        Text(
                            text = movie?.rating ?: series?.rating ?: "8.5",
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = currentOverview,
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // SuperAppActions receives the derived state and these callbacks; a press on
                    // the play button passes the chosen episode, or none, straight to handlePlay.
                    SuperAppActions(
                        playButtonRequester = playButtonRequester,
                        isSaved = isSaved,
                        isDownloaded = downloaded?.downloadState == DownloadState.COMPLETED,
                        activeDownload = activeDownload,
                        isSeriesType = (series != null),
                        canPlay = canPlay,
                        isStreaming = streaming,
                        onPlayClick = { ep -> handlePlay(ep) },
                        onDownloadClick = { handleDownload() },
                        onSaveToggleClick = { toggleSaved() },
                        onOpenDetailsClick = { onOpenDetail() }
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Opens the dialog for anyone. The sign-in and Pro checks happen only when
                    // Publish is pressed.
                    Button(
                        onClick = { showReviewDialog = true },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White.copy(alpha = 0.1f),
                            contentColor = Color.White
                        )
                    ) {
                        Text(if (isArabic) "اكتب تقييماً" else "Write a review")
                    }
                }
            }
        }

        if (showParentalLockedAlert) {
            // With usePlatformDefaultWidth false, the dialog sizes itself to its content instead
            // of using the platform's default width.
            AlertDialog(
                onDismissRequest = { showParentalLockedAlert = false },
                containerColor = Color(0xFF151515),
                properties = DialogProperties(usePlatformDefaultWidth = false),
                title = { Text("محتوى مقفول ⚠️", fontWeight = FontWeight.Bold, color = Color.White) },
                text = {
                    Text(
                        "هذا المحتوى مخصص للمستخدمين البالغين. يرجى تفعيل الرقم السري في الإعدادات لتشغيله.",
                        color = Color.White
                    )
                },
                confirmButton = {
                    Button(
                        onClick = { showParentalLockedAlert = false },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = Color.Black
                        )
                    ) {
                        Text("حسناً", fontWeight = FontWeight.Bold)
                    }
                }
            )
        }

        if (showPremiumAlert) {
            // Visibility is controlled by showPremiumAlert; show is always true while this is
            // composed.
            com.oblelix.tv.ui.tv.tvstreaming.TVGlassAlertDialog(
                show = true,
                isError = true,
                title = "محتوى حصري للمشتركين 🔒",
                message = "عذراً، جودة التحميل (1080p / 4K) وميزة تحميل الأفلام والحلقات بأعلى سرعة هي ميزة حصرية في الاشتراك المدفوع Pro. يرجى الترقية من خلال تواصل مطور التطبيق إلى وكالة معتمدة / واتساب (10000000000+) للتمتع بأصدق أجواء وسينما بلا حدود!",
                primaryActionText = "فهمت",
                secondaryActionText = null,
                onPrimaryAction = { showPremiumAlert = false },
                onSecondaryAction = null,
                onDismiss = { showPremiumAlert = false }
            )
        }

        if (showReviewDialog) {
            // Dismissing the dialog closes it but leaves reviewText in place.
            Dialog(onDismissRequest = { showReviewDialog = false }) {
                // These focus flags live inside the dialog, so they reset each time it opens.
                var publishFocused by remember { mutableStateOf(false) }
                var cancelFocused by remember { mutableStateOf(false) }

                // The dialog holds only the text field and the two buttons; it has no title.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFF151515))
                        .padding(24.dp)
                ) {
                    // Edits reviewText directly; that state lives outside the dialog, so the draft
                    // survives closing it.
                    OutlinedTextField(
                        value = reviewText,
                        onValueChange = { reviewText = it },
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The focus flag swaps the button to white with black text, which marks
                        // which button has remote focus.
                        Button(
                            onClick = { publishReview() },
                            modifier = Modifier.onFocusChanged { publishFocused = it.isFocused },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (publishFocused) Color.White else Color.White.copy(alpha = 0.1f),
                                contentColor = if (publishFocused) Color.Black else Color.White
                            )
                        ) {
                            Text(if (isArabic) "نشر" else "Publish")
                        }

                        Spacer(modifier = Modifier.width(12.dp))

                        // Cancel closes the dialog without clearing the draft.
                        Button(
                            onClick = { showReviewDialog = false },
                            modifier = Modifier.onFocusChanged { cancelFocused = it.isFocused },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (cancelFocused) Color.White else Color.White.copy(alpha = 0.1f),
                                contentColor = if (cancelFocused) Color.Black else Color.White
                            )
                        ) {
                            Text(if (isArabic) "إلغاء" else "Cancel")
                        }
                    }
                }
            }
        }

        // Shown whenever a review post failed with a message; dismissing it clears the message.
        reviewMessage?.let { message ->
            AlertDialog(
                onDismissRequest = { reviewMessage = null },
                containerColor = Color(0xFF151515),
                text = { Text(message, color = Color.White) },
                confirmButton = {
                    Button(onClick = { reviewMessage = null }) {
                        Text(if (isArabic) "حسناً" else "OK")
                    }
                }
            )
        }
    }
}

/**
 * isFocused is supplied by the caller. This composable keeps no focus state and only animates
 * toward the focused or unfocused look.
 */
@Composable
private fun ActorAvatarCard(actor: com.oblelix.tv.data.remote.Person, isFocused: Boolean, onClick: () -> Unit) {
    // Scale only changes drawing, not the 56dp layout size, so focusing a card does not move its
    // neighbours.
    val scale by animateFloatAsState(if (isFocused) 1.2f else 1f, label = "Scale")
    // The ring is solid white when focused and a translucent dark grey otherwise, animated between
    // the two.
    val borderColor by animateColorAsState(if (isFocused) Color.White else Color(0xFF1F1F1F).copy(alpha = 0.7f), label = "Border")
    val nameColor by animateColorAsState(if (isFocused) Color.White else Color.White.copy(alpha = 0.7f), label = "Name")

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.width(80.dp)
    ) {
        // The 70dp card shows its dark background and white border only while focused, and is
        // transparent otherwise.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .width(70.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (isFocused) Color(0xFF0F0F0F).copy(alpha = 0.9f) else Color.Transparent)
                .border(2.dp, if (isFocused) Color.White else Color.Transparent, RoundedCornerShape(16.dp))
                .padding(6.dp)
        ) {
            // Scaling comes after size and before clip, so the circle, its fill and its ring grow
            // together.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .scale(scale)
                    .clip(CircleShape)
                    .background(Color(0xFF141414))
                    .border(2.dp, borderColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // An empty name gives an empty initial; "?" appears only when the name is null.
                Text(
                    text = actor.name?.take(1) ?: "?",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Limited to one line with an ellipsis, so long names keep every tile the same height.
            Text(
                text = actor.name ?: "",
                color = nameColor,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

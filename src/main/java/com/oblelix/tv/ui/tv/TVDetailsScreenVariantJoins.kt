/*
 * Builds the services the details screen asks for from a Context by going through the ThakiApp
 * application's providers. It also supplies, under the screen's names, the members those services
 * offer in a different form. The extensions only translate: lock checks build the "<type>_<id>"
 * key, episodes are reshaped into maps with the server's field names, favourite sync wraps a
 * ToggleFavoriteRequest, and the Episode factory keeps the id, number, title and extension.
 * ReviewsDialog loads the posts for the item and hands all its state to ReviewsDialogContent
 * inside a Dialog.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.oblelix.tv.ThakiApp
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.ToggleFavoriteRequest
import com.oblelix.tv.data.repository.ContentRepository
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.ui.components.DeviceType
import com.oblelix.tv.ui.components.rememberResponsiveLayout
import com.oblelix.tv.util.DownloadManager

// The self-contained details screen (TVDetailsScreenVariant.kt) makes its services from a Context: they are the app's
// singletons, and the members it calls under other names are these.

private val Context.app get() = applicationContext as ThakiApp

/**
 * Each factory casts applicationContext to ThakiApp, so it works only where the application object
 * is a ThakiApp; any other application object throws ClassCastException. The object itself comes
 * from the matching provider's get().
 */
fun ContentRepository(context: Context): ContentRepository = context.app.repositoryProvider.get()
fun ParentalControlService(context: Context): ParentalControlService = context.app.parentalControlServiceProvider.get()
fun SubscriptionService(context: Context): SubscriptionService = context.app.subscriptionServiceProvider.get()
fun DownloadManager(context: Context): DownloadManager = context.app.downloadManagerProvider.get()

/** The signed-in user's id, "" when nobody is signed in. */
fun SubscriptionService.getUserToken(): String = ThakiApp.app.authServiceProvider.get().uid ?: ""

/** Locks are kept under "<type>_<id>", as the details screen keeps them. */
fun ParentalControlService.isContentLocked(id: Int, type: String): Boolean = isLocked("${type}_$id")

/** The active profile's id: the playlist the catalogue comes from. */
fun ContentRepository.getActivePlaylistId(): String? = preferences.getProfiles().firstOrNull { it.isActive }?.id

/** A series' episodes by season, each in the server's fields (id, title, episode_num, container_extension). */
suspend fun ContentRepository.getEpisodes(seriesId: Int): Map<String, List<Map<String, Any?>>>? =
    (getSeriesInfo(seriesId)?.get("seasons") as? Map<String, List<Episode>>)?.mapValues { (_, episodes) ->
        episodes.map { mapOf("id" to it.idRaw, "title" to it.title, "episode_num" to it.episodeNum, "container_extension" to it.containerExtension) }
    }

/** A favourite toggled on the server for the user (uid) as well. */
suspend fun ThakiApi.syncFavorite(uid: String, contentId: Int, contentType: String, title: String, posterUrl: String?) =
    toggleFavorite(ToggleFavoriteRequest(uid, contentId, title, contentType, posterUrl))

/**
 * A plain rename: the arguments go to getSeriesEpisodeStreamUrl unchanged.
 */
fun ContentRepository.getEpisodeStreamUrl(id: Int, ext: String): String = getSeriesEpisodeStreamUrl(id, ext)

/** An episode as the server lists it; the fields the model does not keep are dropped. */
fun Episode(id: Int, title: String, episodeNum: Int, plot: String, poster: String, containerExtension: String, duration: String, streamUrl: String?) =
    Episode(id.toString(), episodeNum.toString(), title, containerExtension)

/** The reviews of an item in a dialog: the details screen's reviews section over the feed's posts about it. */
@Composable
fun ReviewsDialog(contentId: Int, contentType: String, isRtl: Boolean, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val app = context.app
    val api = app.thakiApiProvider.get()
    val authService = app.authServiceProvider.get()
    // An empty uid means nobody is signed in. In that case no reviews are requested and the list
    // stays empty.
    val uid = authService.uid ?: ""
    // Sets the two flags passed below: TV when deviceType is TV, and mobile when it is MOBILE.
    val layout = rememberResponsiveLayout()
    val scope = rememberCoroutineScope()
    // Starts true. The content sets it to false to close, and the effect below turns that into
    // onDismiss.
    val showReviews = remember { mutableStateOf(true) }
    val reviews = remember { mutableStateOf(emptyList<SocialPostItem>()) }
    // Keyed on contentId, so a new item reloads its reviews. A failure only prints the stack trace
    // and leaves the list as it was.
    LaunchedEffect(contentId) {
        if (uid.isNotEmpty()) try {
            // The id is passed as text. reloadReviews fills the reviews state that the content
            // reads.
            reloadReviews(api, uid, contentId.toString(), reviews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    LaunchedEffect(showReviews.value) { if (!showReviews.value) onDismiss() }
    Dialog(onDismissRequest = onDismiss) {
        // The arguments are positional, so their order must match ReviewsDialogContent's
        // parameters. The trailing remembered states give the content its own state, kept across
        // recompositions of this dialog.
        ReviewsDialogContent(
            layout.deviceType == DeviceType.TV, layout, layout.deviceType == DeviceType.MOBILE, isRtl, uid, scope, api, contentId,
            app.subscriptionServiceProvider.get(), authService, context, remember { mutableStateOf(false) }, showReviews, reviews,
            remember { mutableStateOf(null) }, remember { mutableStateOf(null) }, remember { mutableStateOf(false) },
            remember { mutableStateOf(null) }, remember { mutableStateOf(false) },
        )
    }
}

/*
 * Supplies the details item's state getters, click handlers and narrow-layout button labels. The
 * wide cards and the narrow buttons share private cores. playDetailsItem chooses between a movie
 * stream and an episode, and toggleDetailsFavorite updates the repository first and then, when a
 * uid is present, the server. The lock card's PIN check serves both layouts. The card variants add
 * toasts that the buttons skip, and the handlers write only the MutableStates they are given, such
 * as isFavorite and showParentalDialog. The label functions run ButtonLabel inside the button's
 * composer and pick text and icon from isArabic and the favourite or lock state.
 */
@file:JvmName("TVDetailsScreenKt")
@file:JvmMultifileClass

package com.oblelix.tv.ui.tv

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ContentRepository
import unnamed.runComposable

// The pieces the details item (TVDetailsScreenDetailsItem.kt) calls: the getters of the screen's states (name,
// iconUrl, plot, rating, cast, director, isFavorite, isLocked, trailerUrl, and the focus flags of the cards and
// the back button; the trailer card keeps its own focus flag), the click handlers of its cards and buttons, and
// the labels of the narrow layout's buttons. The download button's handler and label keep their former names.

internal fun <T> detailsName(state: State<T>): T = state.value
/**
 * Each getter is generic, so one form serves strings, booleans and the nullable trailer URL.
 * Reading value inside composition subscribes the caller to later changes.
 */
internal fun <T> detailsIconUrl(state: State<T>): T = state.value
internal fun <T> detailsPlot(state: State<T>): T = state.value
internal fun <T> detailsRating(state: State<T>): T = state.value
internal fun <T> detailsCast(state: State<T>): T = state.value
internal fun <T> detailsDirector(state: State<T>): T = state.value
internal fun <T> isDetailsFavorite(state: State<T>): T = state.value
internal fun <T> isDetailsLocked(state: State<T>): T = state.value
internal fun <T> detailsTrailerUrl(state: State<T>): T = state.value
internal fun <T> isReviewsCardFocused(state: State<T>): T = state.value
internal fun <T> isBackButtonFocused(state: State<T>): T = state.value
internal fun <T> isPlayCardFocused(state: State<T>): T = state.value
internal fun <T> isFavoriteCardFocused(state: State<T>): T = state.value
internal fun <T> isLockCardFocused(state: State<T>): T = state.value
internal fun <T> isTrailerCardFocused(state: State<T>): T = state.value

/** Play card (wide layout): as the narrow button, with the episode label in the app's language; says so when a series has no episode. */
internal fun onPlayCardClick(
    contentType: String, repository: ContentRepository, itemId: Int, onPlay: (String, String, Int, String, Int) -> Unit,
    episode: Episode?, isArabic: Boolean, context: Context, containerExtension: MutableState<String>, name: MutableState<String>,
) {
    // playDetailsItem returns false only when the type is not "vod" and episode is null. A series
    // opened with no episode therefore gets the toast, while a movie always plays.
    if (!playDetailsItem(contentType, repository, itemId, onPlay, episode, isArabic, containerExtension, name)) {
        Toast.makeText(context, if (isArabic) "لا توجد حلقات متوفرة" else "No episodes available", Toast.LENGTH_SHORT).show()
    }
}

/** Play button (narrow layout): the movie, or the episode to resume (else the first); the episode label stays in English. */
internal fun onPlayButtonClick(
    contentType: String, repository: ContentRepository, itemId: Int, onPlay: (String, String, Int, String, Int) -> Unit,
    episode: Episode?, containerExtension: MutableState<String>, name: MutableState<String>,
) {
    // The result is ignored, so this button shows no toast when there is no episode. isArabic is
    // fixed to false for the episode label.
    playDetailsItem(contentType, repository, itemId, onPlay, episode, false, containerExtension, name)
}

/** Hands the stream to onPlay (url, title, id, type, seriesId; -1 for a movie); false when a series has no episode. */
private fun playDetailsItem(
    contentType: String, repository: ContentRepository, itemId: Int, onPlay: (String, String, Int, String, Int) -> Unit,
    episode: Episode?, isArabic: Boolean, containerExtension: MutableState<String>, name: MutableState<String>,
): Boolean = when {
    // Any type other than "vod" falls through to the episode branches, so "series" is never tested
    // by name. The movie URL comes from the repository, built from the item id and the current
    // container extension.
    contentType == "vod" -> {
        onPlay(repository.getMovieStreamUrl(itemId, containerExtension.value), name.value, itemId, "vod", -1)
        true
    }
    // The action is built with the screen's item id and name and is invoked at once. What it
    // passes to onPlay is decided inside PlayEpisodeAction.
    episode != null -> {
        PlayEpisodeAction(repository, episode, onPlay, isArabic, itemId, name)()
        true
    }
    else -> false
}

/** Favourite card (wide layout): the toggle of the narrow button, then says which way it went. */
internal fun onFavoriteCardClick(
    repository: ContentRepository, contentType: String, itemId: Int, context: Context, isArabic: Boolean, uid: String,
    scope: CoroutineScope, name: MutableState<String>, iconUrl: MutableState<String>, isFavorite: MutableState<Boolean>, api: ThakiApi,
) {
    // The toggle sets isFavorite synchronously before the toast, so the message reflects the new
    // local state. The server call it may launch plays no part in the text.
    toggleDetailsFavorite(repository, contentType, itemId, uid, scope, name, iconUrl, isFavorite, api)
    val text = if (isArabic) (if (isFavorite.value) "تمت الإضافة للمفضلة" else "تمت الإزالة من المفضلة")
    else (if (isFavorite.value) "Added to Favorites" else "Removed from Favorites")
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/** Favourite button (narrow layout): toggles the local favourite and, with a cloud account, the server's list. */
internal fun onFavoriteButtonClick(
    repository: ContentRepository, contentType: String, itemId: Int, uid: String, scope: CoroutineScope,
    name: MutableState<String>, iconUrl: MutableState<String>, isFavorite: MutableState<Boolean>, api: ThakiApi,
) = toggleDetailsFavorite(repository, contentType, itemId, uid, scope, name, iconUrl, isFavorite, api)

private fun toggleDetailsFavorite(
    repository: ContentRepository, contentType: String, itemId: Int, uid: String, scope: CoroutineScope,
    name: MutableState<String>, iconUrl: MutableState<String>, isFavorite: MutableState<Boolean>, api: ThakiApi,
) {
    // The repository toggle comes first, so the stored favourite carries the current name and icon
    // URL.
    repository.toggleFavorite(contentType, itemId, name.value, iconUrl.value)
    // isFavorite is re-read from the repository rather than negated, so the state matches what was
    // actually stored.
    isFavorite.value = repository.isFavorite(itemId, contentType)
    // With an empty uid only the local list changes. Otherwise the server update runs in the given
    // scope and the click returns at once. ToggleFavoriteAction is not handed isFavorite, so it
    // cannot change the local flag.
    if (uid.isNotEmpty()) scope.launch { ToggleFavoriteAction(api, uid, itemId, contentType, name, iconUrl)() }
}

/** Lock card (wide layout): locking or unlocking asks for the PIN (ParentalLockDialogContent), which must be set first. */
internal fun onLockCardClick(
    parentalControlService: ParentalControlService, context: Context, isArabic: Boolean, showParentalDialog: MutableState<Boolean>,
) {
    // Without a PIN the dialog is never opened, and a long toast tells the user to set a PIN in
    // settings.
    if (!parentalControlService.isPinSet()) {
        Toast.makeText(context, if (isArabic) "الرجاء تعيين رمز PIN في الإعدادات أولاً" else "Please set a PIN code in settings first",
            Toast.LENGTH_LONG).show()
    } else {
        // This only raises the dialog flag; nothing is locked or unlocked here.
        showParentalDialog.value = true
    }
}

/** Lock button (narrow layout): as the wide card. */
internal fun onLockButtonClick(
    parentalControlService: ParentalControlService, context: Context, isArabic: Boolean, showParentalDialog: MutableState<Boolean>,
) = onLockCardClick(
    parentalControlService, context, isArabic, showParentalDialog)

/** Trailer card: opens the trailer link in whatever app takes it. */
internal fun onTrailerCardClick(
    context: Context, isArabic: Boolean, trailerUrl: MutableState<String?>,
) {
    try {
        // ACTION_VIEW leaves the choice of app to the system. Any exception from parsing or
        // starting the activity, such as ActivityNotFoundException when nothing handles the link,
        // becomes a toast.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl.value)))
    } catch (e: Exception) {
        Toast.makeText(context, if (isArabic) "لا يمكن فتح رابط العرض الدعائي" else "Could not open trailer link", Toast.LENGTH_SHORT).show()
    }
}

/** Download button (narrow layout): Pro queues the movie's stream; anyone else goes to the upgrade path. */
internal fun `TVDetailsScreen$lambda$184$lambda$183$lambda$182$lambda$171$lambda$170$lambda$159$lambda$157$lambda$156`(
    subscriptionService: SubscriptionService, contentType: String, repository: ContentRepository, itemId: Int,
    downloadManager: DownloadManager, context: Context, isArabic: Boolean, onUpgrade: () -> Unit,
    containerExtension: MutableState<String>, name: MutableState<String>, iconUrl: MutableState<String>,
) {
    // isPro is read at click time, so a subscription change applies on the next click.
    if (subscriptionService.isPro.value) {
        // A series is downloaded episode by episode, from its rows.
        if (contentType == "vod") {
            // For a Pro user only "vod" starts a download, using the stream URL, name, icon URL
            // and type. Any other type does nothing and shows no toast.
            downloadManager.startDownload(repository.getMovieStreamUrl(itemId, containerExtension.value), name.value, iconUrl.value, "vod")
            Toast.makeText(context, if (isArabic) "تمت إضافة الفيلم لقائمة التحميل" else "Added to download list", Toast.LENGTH_SHORT).show()
        }
    } else {
        // A user without Pro is sent to the upgrade path whatever the content type.
        onUpgrade()
    }
}

// The labels of the narrow layout's buttons (their content lambdas, called with the button's row and composer).

internal fun playButtonLabel(
    playLabel: String, scope: RowScope, composer: Composer, changed: Int,
) = runComposable(composer) { ButtonLabel(Icons.Filled.PlayArrow, playLabel) }

/**
 * Only the download label's text follows the language; its icon is fixed.
 */
internal fun `TVDetailsScreen$lambda$184$lambda$183$lambda$182$lambda$171$lambda$170$lambda$159$lambda$158`(
    isArabic: Boolean, scope: RowScope, composer: Composer, changed: Int,
) = runComposable(composer) { ButtonLabel(Icons.Filled.Download, if (isArabic) "تحميل" else "Download") }

/**
 * Both the label and the icon follow isFavorite. A favourite shows the filled heart and Favorited;
 * anything else shows the outline heart and Favorite, each in Arabic when isArabic is set.
 */
internal fun favoriteButtonLabel(
    isArabic: Boolean, isFavorite: State<Boolean>, scope: RowScope, composer: Composer, changed: Int,
) = runComposable(composer) {
    val label = if (isFavorite.value) (if (isArabic) "مفضل" else "Favorited") else (if (isArabic) "المفضلة" else "Favorite")
    ButtonLabel(if (isFavorite.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, label)
}

/**
 * The label names the action a click leads to. A locked item shows Unlock with the open-lock icon,
 * and an unlocked one shows Lock with the closed lock.
 */
internal fun lockButtonLabel(
    isArabic: Boolean, isLocked: State<Boolean>, scope: RowScope, composer: Composer, changed: Int,
) = runComposable(composer) {
    val label = if (isLocked.value) (if (isArabic) "إلغاء القفل" else "Unlock") else (if (isArabic) "قفل" else "Lock")
    ButtonLabel(if (isLocked.value) Icons.Filled.LockOpen else Icons.Filled.Lock, label)
}

internal fun reviewsButtonLabel(
    isArabic: Boolean, scope: RowScope, composer: Composer, changed: Int,
) = runComposable(composer) { ButtonLabel(Icons.Filled.Comment, if (isArabic) "التعليقات والتقييمات" else "Reviews & Comments") }

@Composable
private fun ButtonLabel(icon: ImageVector, label: String) {
    // The icon has no content description because the text beside it already names the button.
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
    // An 8 dp gap separates the 18 dp icon from the text in the button's row.
    Spacer(Modifier.width(8.dp))
    Text(label)
}

/** The back arrow of both layouts' back buttons (DetailsBackArrowLambdas holds it as their content). */
@Composable
fun DetailsBackArrow() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)

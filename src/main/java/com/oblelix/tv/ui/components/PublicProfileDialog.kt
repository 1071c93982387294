/*
 * Shows another user's public profile in a dialog. A LaunchedEffect keyed on profileUid loads the
 * profile through ThakiApi. Until it arrives the dialog shows a spinner, or a message if loading
 * failed. ProfileBody lays out the bio, follower counts with a Follow button, stats, favourite
 * movie and series rows, and posts in one LazyColumn, reusing compiled item-content objects cast
 * through composable. The follow flag and follower count live in the dialog and go both to the
 * body and to followUserAndUpdate.
 */
package com.oblelix.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.ContentRepository

/**
 * The public profile of another user (premium/profile/{uid} as viewerUid sees it): nickname, bio, follower
 * counts with a Follow button, watch stats, their favourite movies and series (a tile opens it through
 * onVODClick / onSeriesClick and closes this dialog) and their posts.
 */
@Composable
fun PublicProfileDialog(
    profileUid: String,
    viewerUid: String,
    thakiApi: ThakiApi,
    isArabic: Boolean,
    onDismiss: () -> Unit,
    onVODClick: ((Int, String, String) -> Unit)?,
    onSeriesClick: ((Int, String, String) -> Unit)?,
    repository: ContentRepository,
    preferencesManager: PreferencesManager,
) {
    // Captured during composition for followUserAndUpdate, which runs later from the Follow
    // button's coroutine.
    val context = LocalContext.current
    // The scope is tied to this dialog's composition, so a follow request launched in it is
    // cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // These states are keyed on profileUid, so switching profiles resets the loaded data, the
    // failure flag, the follow flag and the count instead of showing the previous user's values.
    val profile = remember(profileUid) { mutableStateOf<PremiumProfileResponse?>(null) }
    val failed = remember(profileUid) { mutableStateOf(false) }
    val isFollowing = remember(profileUid) { mutableStateOf(false) }
    // Kept apart from profile so the count can change after loading while the rest of the profile
    // stays as loaded.
    val followersCount = remember(profileUid) { mutableStateOf(0) }
    // Reruns whenever profileUid changes, cancelling the previous load.
    LaunchedEffect(profileUid) {
        try {
            // An empty viewerUid (a guest) is sent as null.
            val loaded = thakiApi.getPremiumProfile(profileUid, viewerUid.ifEmpty { null })
            // A null isFollowing in the response counts as not following; only an explicit true
            // counts.
            isFollowing.value = loaded.isFollowing == true
            followersCount.value = loaded.followersCount
            // Assigned last, so the body appears only after the follow fields it reads have been
            // set.
            profile.value = loaded
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other error leaves profile null, which switches the dialog to the not-available
            // message.
            failed.value = true
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color(0xFF0F172A))
                .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Copied to a local so that the null check smart-casts the value for ProfileBody.
            val shown = profile.value
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(shown?.nickname ?: "", Modifier.weight(1f), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // The close icon is the shared compiled lambda from PublicProfileCloseIcon, cast
                // to IconButton's content type.
                IconButton(onClick = onDismiss, content = composable(PublicProfileCloseIcon.INSTANCE.getCloseIcon()))
            }
            when {
                // The order of these branches matters: a loaded profile wins over the failure
                // flag, and the spinner shows only while neither is set.
                shown != null -> ProfileBody(shown, profileUid, viewerUid, thakiApi, isArabic, onDismiss, onVODClick, onSeriesClick,
                    isFollowing, followersCount) { scope.launch { followUserAndUpdate(thakiApi, viewerUid, profileUid, context, isFollowing, followersCount) } }
                failed.value -> Text(if (isArabic) "تعذر تحميل الملف الشخصي" else "Profile not available", color = Color.Gray)
                else -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally), color = Color(0xFFFF8000))
            }
        }
    }
}

/**
 * Lays out a loaded profile. It reads the follower count and follow flag from the dialog's states
 * rather than from profile, so a change to those states shows without a reload.
 */
@Composable
private fun ProfileBody(
    profile: PremiumProfileResponse,
    profileUid: String,
    viewerUid: String,
    thakiApi: ThakiApi,
    isArabic: Boolean,
    onDismiss: () -> Unit,
    onVODClick: ((Int, String, String) -> Unit)?,
    onSeriesClick: ((Int, String, String) -> Unit)?,
    isFollowing: MutableState<Boolean>,
    followersCount: MutableState<Int>,
    onFollow: () -> Unit,
) {
    val favorites = profile.favorites.orEmpty()
    // Favourites are split by contentType, so an entry of any other type appears in neither row.
    val vods = favorites.filter { it.contentType == "vod" }
    val series = favorites.filter { it.contentType == "series" }
    // Null favourites or posts are treated as empty lists.
    val posts = profile.posts.orEmpty()
    // The column is capped at 420dp, so longer content scrolls inside the dialog.
    LazyColumn(Modifier.heightIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // A null or empty bio renders no text at all.
                if (!profile.bio.isNullOrEmpty()) Text(profile.bio, color = Color.LightGray, fontSize = 13.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text((if (isArabic) "المتابعون: " else "Followers: ") + followersCount.value, color = Color.White, fontSize = 13.sp)
                    // Following comes straight from the loaded profile, while Followers reads the
                    // mutable count.
                    Text((if (isArabic) "يتابع: " else "Following: ") + profile.followingCount, color = Color.White, fontSize = 13.sp)
                    // A guest or the profile's owner has no one to follow.
                    if (viewerUid.isNotEmpty() && viewerUid != profileUid) {
                        Button(onClick = onFollow) {
                            // The label follows isFollowing, so it changes whenever that state is
                            // written.
                            Text(if (isFollowing.value) (if (isArabic) "إلغاء المتابعة" else "Unfollow") else (if (isArabic) "متابعة" else "Follow"))
                        }
                    }
                }
                // Without a stats object the whole line is hidden; a null favourite genre drops
                // only the genre part.
                profile.stats?.let { stats ->
                    Text((if (isArabic) "ساعات المشاهدة: " else "Watch hours: ") + stats.watchHours + " · " +
                        (if (isArabic) "مكتمل: " else "Completed: ") + stats.completedCount +
                        (stats.favoriteGenre?.let { " · " + (if (isArabic) "النوع المفضل: " else "Favourite genre: ") + it } ?: ""),
                        color = Color.Gray, fontSize = 12.sp)
                }
            }
        }
        // Without a callback a tile only closes the dialog.
        favoriteRow(if (isArabic) "الأفلام المفضلة" else "Favourite movies", vods.size,
            VodItemContent(vods, onVODClick ?: { _, _, _ -> }, onDismiss))
        // Series tiles receive onSeriesClick and onDismiss the same way movie tiles do.
        favoriteRow(if (isArabic) "المسلسلات المفضلة" else "Favourite series", series.size,
            SeriesItemContent(series, onSeriesClick ?: { _, _, _ -> }, onDismiss))
        // The Posts heading and the post items are added only when there is at least one post.
        if (posts.isNotEmpty()) {
            item { Text(if (isArabic) "المنشورات" else "Posts", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
            // Each post index builds a SocialPostItemContent over the whole list and calls it with
            // this item scope and the index.
            items(posts.size) { index -> SocialPostItemContent(posts)(this, index) }
        }
    }
}

/** A titled row of favourite tiles (the compiled VodItemContent / SeriesItemContent), when there are any. */
private fun LazyListScope.favoriteRow(title: String, count: Int, tiles: Any) {
    // Returning before adding any item means a list with no favourites gets neither a title nor an
    // empty row.
    if (count == 0) return
    // The cast is unchecked, so tiles must already be a composable function of an item scope and
    // an index.
    val content: @Composable LazyItemScope.(Int) -> Unit = composable(tiles)
    item {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // count must equal the size of the list that tiles was built with, because the tiles
            // look items up by index.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) { items(count, itemContent = content) }
        }
    }
}

/** The getters of the favourite tiles' focus states, which the compiled tiles call on this file's facade. */
object PublicProfileDialogStates {
    /** Whether a favourite movie tile (VodItemContent) is focused. */
    @JvmStatic
    fun isVodHighlighted(state: State<Boolean>): Boolean = state.value

    /** Whether a favourite series tile (SeriesItemContent) is focused. */
    @JvmStatic
    fun isSeriesHighlighted(state: State<Boolean>): Boolean = state.value
}

/** This file's facade as the compiled tiles name it (Kotlin cannot name a facade). */
typealias PublicProfileDialogKt = PublicProfileDialogStates

/** A compiled composable (a function of its arguments, the composer and its flags) handed to a source-form parameter. */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(compiled: Any): T = compiled as T

/*
 * Shows one movie or series and lets the user play it, favourite it, lock it behind the parental
 * PIN, read reviews and, on touch devices, download it. A LaunchedEffect loads the item's info on
 * the IO dispatcher into Compose state fields, which a LazyColumn reads on recomposition: a poster
 * header, an action area laid out for TV or touch, and for series a season row and an episode
 * list. Playing a series needs the load to have filled episodesBySeason and selectedSeason first.
 * The favourite, lock, PIN-dialog and reviews flags are shared between the buttons and the dialogs
 * composed above the list.
 */
package com.oblelix.tv.ui.tv

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContentRepository
import unnamed.Player

/**
 * contentType "vod" selects the movie path everywhere. Any other value loads as a series, but the
 * season and episode section appears only for exactly "series". onUpgrade is called only by the
 * touch layout's Download button when the user is not pro, and by default it does nothing.
 */
@Composable
fun TVDetailsScreen(
    contentId: Int,
    contentType: String,
    isRtl: Boolean,
    onBack: () -> Unit,
    onUpgrade: () -> Unit = {}
) {
    val context = LocalContext.current
    // Each remember block runs once while the screen stays in composition, so recompositions reuse
    // the same repository, player and service objects instead of building new ones.
    val contentRepository = remember { ContentRepository(context) }
    val player = remember { Player(context) }
    val pcs = remember { ParentalControlService(context) }
    val subService = remember { SubscriptionService(context) }
    val downloadManager = remember { DownloadManager(context) }
    // This scope is tied to this composition, so coroutines launched from click handlers are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The shared API instance is used only by the favourite sync in the click handlers.
    val api = remember { ThakiApi.instance }
    // Read once. An empty token means favourites are changed only locally, with no API call.
    val userToken = remember { subService.getUserToken() }
    // Chooses between the D-pad layout, with focus borders and a trailer button, and the touch
    // layout, which has a Download button.
    val isTvDevice = remember {
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    // Read once when first composed. After that it is refreshed from the repository after each
    // toggle.
    var isFavorite by remember { mutableStateOf(contentRepository.isFavorite(contentId, contentType)) }
    // Read once when the screen is first composed. After that it changes only through the PIN
    // dialog.
    var isLocked by remember { mutableStateOf(pcs.isContentLocked(contentId, contentType)) }
    // True while the PIN AlertDialog is shown. Only the lock buttons set it, and only after
    // pcs.isPinSet() returns true.
    var showPinDialog by remember { mutableStateOf(false) }
    var showReviews by remember { mutableStateOf(false) }
    // Holds at most four digits, because onValueChange drops non-digits and truncates. The lock
    // buttons reset it to "" before opening the dialog, while Cancel leaves it as typed.
    var pinValue by remember { mutableStateOf("") }
    // Empty means no error. A wrong PIN sets a message, which puts the field in its error state,
    // and any edit clears it again.
    var pinError by remember { mutableStateOf("") }

    // Remote-control focus of the TV layout's controls
    var isPlayFocused by remember { mutableStateOf(false) }
    var isFavoriteFocused by remember { mutableStateOf(false) }
    var isLockFocused by remember { mutableStateOf(false) }
    var isReviewsFocused by remember { mutableStateOf(false) }

    // The detail fields start empty, so the header and text render blank until the load writes
    // them. An empty plot hides its paragraph, and an empty trailerUrl hides the trailer button.
    var title by remember { mutableStateOf("") }
    var posterUrl by remember { mutableStateOf("") }
    var plot by remember { mutableStateOf("") }
    var releaseDate by remember { mutableStateOf("") }
    var rating by remember { mutableStateOf("") }
    var genre by remember { mutableStateOf("") }
    var trailerUrl by remember { mutableStateOf("") }
    // Maps each season key to its episodes. It stays empty for movies and for series whose episode
    // list came back null, and that hides the season and episode section.
    var episodesBySeason by remember { mutableStateOf(mapOf<String, List<Episode>>()) }
    // Used only for movies, both in the play URL and in the download URL. Episodes carry their own
    // extension.
    var containerExtension by remember { mutableStateOf("mp4") }
    // The season whose episodes are listed and started by Play. The load sets it to a default, and
    // after that only tapping a season card changes it.
    var selectedSeason by remember { mutableStateOf<String?>(null) }

    // Keyed on both id and type, so the details reload when either changes. Fields keep their
    // previous values until the new load overwrites them.
    LaunchedEffect(contentId, contentType) {
        // Called before the switch to the IO dispatcher, so it runs on the effect's own
        // dispatcher. Its result, which may be null, goes unchanged to the PlaylistRepository
        // below.
        val playlistId = contentRepository.getActivePlaylistId()
        // The repository calls run on the IO dispatcher as a child of the effect, so leaving the
        // screen or changing the key cancels the load.
        launch(Dispatchers.IO) {
            try {
                // A fresh repository is built for every load, bound to the playlist read above.
                val repo = com.oblelix.tv.data.repositories.PlaylistRepository(context, playlistId)
                // Only "vod" loads movie info. Every other contentType, not just "series", takes
                // the series branch.
                if (contentType == "vod") {
                    val info = repo.getVodInfo(contentId)
                    // The cast is unchecked. If "info" is missing or not a map, data is null and
                    // every field falls back to "", except the container extension, which falls
                    // back to "mp4".
                    val data = info?.get("info") as? Map<String, Any>
                    // Each field takes a value only if it is a String. A number under the same
                    // key, such as a numeric rating, also becomes "" because the as? String cast
                    // fails.
                    title = data?.getOrDefault("name", "") as? String ?: ""
                    posterUrl = data?.getOrDefault("cover", "") as? String ?: ""
                    plot = data?.getOrDefault("plot", "") as? String ?: ""
                    releaseDate = data?.getOrDefault("releasedate", "") as? String ?: ""
                    rating = data?.getOrDefault("rating", "") as? String ?: ""
                    genre = data?.getOrDefault("genre", "") as? String ?: ""
                    trailerUrl = data?.getOrDefault("youtube_trailer", "") as? String ?: ""
                    // This extension is later passed to getMovieStreamUrl, so it has to be
                    // non-empty. Both the default here and the state's initial value are "mp4".
                    containerExtension = data?.getOrDefault("container_extension", "mp4") as? String ?: "mp4"
                } else {
                    // Series read the same keys as movies except container_extension, so
                    // containerExtension keeps its previous value. Episode URLs use each episode's
                    // own extension instead.
                    val info = repo.getSeriesInfo(contentId)
                    val data = info?.get("info") as? Map<String, Any>
                    title = data?.getOrDefault("name", "") as? String ?: ""
                    posterUrl = data?.getOrDefault("cover", "") as? String ?: ""
                    plot = data?.getOrDefault("plot", "") as? String ?: ""
                    releaseDate = data?.getOrDefault("releasedate", "") as? String ?: ""
                    rating = data?.getOrDefault("rating", "") as? String ?: ""
                    genre = data?.getOrDefault("genre", "") as? String ?: ""
                    trailerUrl = data?.getOrDefault("youtube_trailer", "") as? String ?: ""

                    // A second request fetches the episode list. When it returns null,
                    // episodesBySeason and selectedSeason are left as they were, so on a first
                    // load the episode section stays hidden.
                    val episodes = repo.getEpisodes(contentId)
                    if (episodes != null) {
                        // Season keys are turned into strings so the map has one shape whether the
                        // payload keys seasons by number or by text, for example 1 becomes "1".
                        episodesBySeason = episodes.mapKeys { it.key.toString() }.mapValues { entry ->
                            entry.value.mapNotNull { ep ->
                                try {
                                    // The id and episode number are accepted either as numeric
                                    // text ("12") or as a JSON number (12.0 becomes 12). Any other
                                    // form gives 0. An episode whose construction throws is
                                    // dropped by mapNotNull, so a season can end up shorter than
                                    // the payload or empty.
                                    Episode(
                                        id = (ep["id"] as? String)?.toIntOrNull() ?: (ep["id"] as? Number)?.toInt() ?: 0,
                                        title = ep["title"] as? String ?: "",
                                        episodeNum = (ep["episode_num"] as? String)?.toIntOrNull() ?: (ep["episode_num"] as? Number)?.toInt() ?: 0,
                                        plot = ep["plot"] as? String ?: "",
                                        poster = ep["movie_image"] as? String ?: "",
                                        containerExtension = ep["container_extension"] as? String ?: "mp4",
                                        duration = ep["duration"] as? String ?: "",
                                        streamUrl = null
                                    )
                                } catch (e: Exception) { null }
                            }
                        }
                        // Picks the lowest numbered season as the default. Keys that are not
                        // numbers count as 0, so with keys "2", "1" and "x" the season "x" is
                        // chosen. On a tie, minByOrNull keeps the first key in map order.
                        selectedSeason = episodesBySeason.keys.minByOrNull { it.toIntOrNull() ?: 0 }
                    }
                }
            } catch (e: Exception) {
                // A failed load says so; leaving the screen cancels before the toast.
                withContext(Dispatchers.Main) { Toast.makeText(context, if (isRtl) "فشل تحميل التفاصيل" else "Failed to load details", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    // Composed above the list, so the dialog overlays the screen whenever showPinDialog is true.
    if (showPinDialog) {
        // Confirm checks the typed digits with pcs.verifyPin. On success it toggles the stored
        // lock under the key "<type>_<id>", flips isLocked locally instead of reading it back, and
        // closes. On failure it sets pinError and keeps the dialog open. Dismissing with Cancel or
        // an outside tap changes nothing.
        AlertDialog(
            onDismissRequest = { showPinDialog = false },
            title = { Text(if (isRtl) "إدخال PIN" else "Enter PIN", color = Color.White) },
            text = {
                TextField(pinValue,
                    onValueChange = { pinValue = it.filter { c -> c.isDigit() }.take(4); pinError = "" },
                    label = { Text(if (isRtl) "رمز PIN (4 أرقام)" else "PIN (4 digits)") },
                    visualTransformation = PasswordVisualTransformation(),
                    isError = pinError.isNotBlank(),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = Color(0xFF2A2A2A), unfocusedContainerColor = Color(0xFF2A2A2A), errorContainerColor = Color(0xFF2A2A2A)))
            },
            confirmButton = { Button(onClick = { if (pcs.verifyPin(pinValue)) { pcs.toggleLock("${contentType}_$contentId"); isLocked = !isLocked; showPinDialog = false } else pinError = if (isRtl) "الرمز غير صحيح" else "Incorrect PIN" }) { Text(if (isRtl) "تأكيد" else "Confirm") } },
            dismissButton = { TextButton(onClick = { showPinDialog = false }) { Text(if (isRtl) "إلغاء" else "Cancel") } },
            containerColor = Color(0xFF1e1e1e)
        )
    }

    // Composed while showReviews is true. The dialog reports closing through onDismiss, which
    // clears the flag and so removes the dialog.
    if (showReviews) {
        ReviewsDialog(contentId = contentId, contentType = contentType, isRtl = isRtl, onDismiss = { showReviews = false })
    }
        // Items in order: the poster header, the plot and actions, and for series the Seasons row,
        // the Episodes heading and one row per episode of the selected season.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(Color(0xFF121212))
        ) {
            item {
            // 400dp header. The gradient fades the poster into the list background colour
            // (0xFF121212) so the title text stays readable over any image.
            Box(modifier = Modifier.fillMaxWidth().height(400.dp)) {
                // The poster is cropped to fill the header. Its content description is null, so
                // screen readers skip it.
                AsyncImage(posterUrl, null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xFF121212)))))
                // statusBarsPadding keeps the back button below the system status bar when drawing
                // edge to edge.
                Row(modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Going back is left entirely to the caller's onBack.
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White) }
                    Spacer(Modifier.weight(1f))
                }
                Column(modifier = Modifier.align(Alignment.BottomStart).padding(24.dp)) {
                    // Limited to two lines, which keeps the title and the metadata row within the
                    // header's bottom area.
                    Text(title, color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                    Spacer(Modifier.height(8.dp))
                    // Release date, genre and rating sit in one row. Empty values still keep their
                    // 12dp spacers.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(releaseDate, color = Color.Gray, fontSize = 14.sp)
                        Spacer(Modifier.width(12.dp)); Text(genre, color = Color.Gray, fontSize = 14.sp)
                        Spacer(Modifier.width(12.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) { Text("+/5", color = Color.Yellow, fontSize = 14.sp); Spacer(Modifier.width(4.dp)); Text(rating, color = Color.White, fontSize = 14.sp) }
                    }
                }
            }
            }
            // The second list item holds the plot text and the controls. Both layouts share the
            // playLabel and firstEpisode computed here.
            item {
            Column(modifier = Modifier.padding(24.dp)) {
                // The 20dp gap is added only together with the plot, so without a plot the
                // controls start right at the top padding.
                if (plot.isNotEmpty()) { Text(plot, color = Color.LightGray, fontSize = 15.sp, lineHeight = 22.sp); Spacer(Modifier.height(20.dp)) }
                val playLabel = if (isRtl) "مشاهدة" else "Play"
                // Null for movies and until episodes have loaded. It is the first episode of the
                // selected season as the payload listed it, not necessarily episode 1.
                val firstEpisode = selectedSeason?.let { season -> episodesBySeason[season]?.firstOrNull() }
                // isTvDevice was read once from UiModeManager, so the layout does not switch while
                // the screen stays composed.
                if (isTvDevice) {
                // Remembered inside the TV branch, so this focus state is dropped if the layout
                // branch is left.
                var isTrailerFocused by remember { mutableStateOf(false) }
                Row(modifier = Modifier.fillMaxWidth()) {
                    // On TV, Play starts a movie at once from its id and stored extension, and for
                    // a series it starts firstEpisode. A series with nothing loaded yet, or with
                    // no parsable episodes, gets a toast instead.
                    Button(
                        onClick = {
                            if (contentType == "vod") {
                                // Movies pass -1 as the last argument, and episodes pass the
                                // series id there (see the series branch below).
                                player.play(contentRepository.getMovieStreamUrl(contentId, containerExtension), title, contentId, "vod", -1)
                            } else if (firstEpisode != null) {
                                // The player title reads like "Title - Episode 3", with the Arabic
                                // word when isRtl. An episode number that could not be parsed
                                // shows as 0.
                                player.play(contentRepository.getEpisodeStreamUrl(firstEpisode.id, firstEpisode.containerExtension), "$title - ${if (isRtl) "حلقة" else "Episode"} ${firstEpisode.episodeNum}", firstEpisode.id, "series", contentId)
                            } else {
                                Toast.makeText(context, if (isRtl) "لا توجد حلقات متوفرة" else "No episodes available", Toast.LENGTH_SHORT).show()
                            }
                        },
                        modifier = Modifier.weight(1f).height(56.dp).border(2.dp, if (isPlayFocused) Color.White else Color.Transparent, RoundedCornerShape(12.dp)).onFocusChanged { isPlayFocused = it.isFocused }.focusable(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black), shape = RoundedCornerShape(12.dp)
                    ) {
                        Icon(Icons.Filled.PlayArrow, null); Spacer(Modifier.width(8.dp))
                        Text(playLabel, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.width(12.dp))
                    // Toggles the favourite in the repository, then reads the flag back rather
                    // than negating it, so the icon and the toast show what is stored. The toast
                    // text comes from the new value: added when the item is now a favourite,
                    // removed otherwise.
                    IconButton(
                        onClick = {
                            contentRepository.toggleFavorite(contentType, contentId, title, posterUrl); isFavorite = contentRepository.isFavorite(contentId, contentType)
                            Toast.makeText(context, if (isRtl) { if (isFavorite) "تمت الإضافة للمفضلة" else "تمت الإزالة من المفضلة" } else { if (isFavorite) "Added to Favorites" else "Removed from Favorites" }, Toast.LENGTH_SHORT).show()
                            if (userToken.isNotEmpty()) {
                                // The remote sync runs only when a user token exists. It runs in
                                // the composition scope, so it is cancelled if the screen leaves.
                                // Failures are ignored, and the local toggle stays in place.
                                scope.launch {
                                    try {
                                        api.syncFavorite(userToken, contentId, contentType, title, posterUrl)
                                    } catch (_: Exception) {}
                                }
                            }
                        },
                        modifier = Modifier.size(56.dp).clip(CircleShape).background(Color(0xFF2A2A2A)).border(2.dp, if (isFavoriteFocused) Color.White else Color.Transparent, CircleShape).onFocusChanged { isFavoriteFocused = it.isFocused }.focusable()
                    ) { Icon(if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null, tint = if (isFavorite) Color(0xFFE50914) else Color.White) }
                    Spacer(Modifier.width(8.dp))
                    // Without a PIN the lock cannot change, and a long toast points to the
                    // settings. With a PIN set, the input is cleared and the PIN dialog opens, and
                    // the dialog does the toggle.
                    IconButton(
                        onClick = {
                            if (!pcs.isPinSet()) Toast.makeText(context, if (isRtl) "الرجاء تعيين رمز PIN في الإعدادات أولاً" else "Please set a PIN code in settings first", Toast.LENGTH_LONG).show()
                            else { pinValue = ""; showPinDialog = true }
                        },
                        modifier = Modifier.size(56.dp).clip(CircleShape).background(if (isLocked) Color.Red.copy(alpha = 0.2f) else Color(0xFF2A2A2A)).border(2.dp, if (isLockFocused) Color.White else Color.Transparent, CircleShape).onFocusChanged { isLockFocused = it.isFocused }.focusable()
                    ) { Icon(if (isLocked) Icons.Filled.LockOpen else Icons.Filled.Lock, null, tint = if (isLocked) Color.Red else Color.White) }
                }
                Spacer(Modifier.height(8.dp))
                // The trailer button is shown only when the payload supplied a trailer link.
                if (trailerUrl.isNotEmpty()) {
                    // Opens the link with ACTION_VIEW in whichever app handles it. When no
                    // activity can handle it, startActivity throws ActivityNotFoundException, and
                    // the catch turns that into a toast.
                    Button(
                        onClick = { try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl))) } catch (e: Exception) { Toast.makeText(context, if (isRtl) "لا يمكن فتح رابط العرض الدعائي" else "Could not open trailer link", Toast.LENGTH_SHORT).show() } },
                        modifier = Modifier.fillMaxWidth().height(48.dp).border(2.dp, if (isTrailerFocused) Color.White else Color.Transparent, RoundedCornerShape(12.dp)).onFocusChanged { isTrailerFocused = it.isFocused }.focusable(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2A2A2A), contentColor = Color.White), shape = RoundedCornerShape(12.dp)
                    ) { Icon(Icons.Filled.PlayCircle, null, modifier = Modifier.size(20.dp)); Spacer(Modifier.width(8.dp)); Text(if (isRtl) "مشاهدة العرض الدعائي" else "Watch Trailer", fontSize = 14.sp, fontWeight = FontWeight.Medium) }
                    Spacer(Modifier.height(12.dp))
                }
                // Unlike the other TV controls, this button shows focus by its outline turning
                // from grey to white, not by an extra border.
                OutlinedButton(onClick = { showReviews = true }, modifier = Modifier.fillMaxWidth().height(48.dp).onFocusChanged { isReviewsFocused = it.isFocused }.focusable(), colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White), border = BorderStroke(1.dp, if (isReviewsFocused) Color.White else Color(0xFF3A3A3A)), shape = RoundedCornerShape(12.dp)) {
                    Icon(Icons.Filled.Comment, null, modifier = Modifier.size(20.dp)); Spacer(Modifier.width(8.dp))
                    Text(if (isRtl) "التعليقات والتقييمات" else "Reviews & Comments", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                } else {
                    // The touch layout has the same actions as buttons in two rows, plus Download.
                    // It has no focus tracking and no trailer button.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Same branches as the TV Play button, except that a series with no loaded
                        // episode does nothing and shows no toast.
                        Button(
                            onClick = {
                                if (contentType == "vod") {
                                    player.play(contentRepository.getMovieStreamUrl(contentId, containerExtension), title, contentId, "vod", -1)
                                } else if (firstEpisode != null) {
                                    // Same call as the TV layout, except that the title suffix is
                                    // always in English here.
                                    player.play(contentRepository.getEpisodeStreamUrl(firstEpisode.id, firstEpisode.containerExtension), "$title - Episode ${firstEpisode.episodeNum}", firstEpisode.id, "series", contentId)
                                }
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(Icons.Filled.PlayArrow, null)
                            Spacer(Modifier.width(8.dp))
                            Text(playLabel)
                        }
                        Spacer(Modifier.width(12.dp))
                        // isPro is checked at click time. For pro users a movie is queued, and a
                        // series click does nothing. Non-pro users are sent to onUpgrade for
                        // either content type.
                        Button(
                            onClick = {
                                if (subService.isPro.value) {
                                    if (contentType == "vod") {
                                        // The same URL that playback uses is queued for download,
                                        // built from the movie id and its container extension.
                                        downloadManager.startDownload(contentRepository.getMovieStreamUrl(contentId, containerExtension), title, posterUrl, "vod")
                                        Toast.makeText(context, if (isRtl) "تمت إضافة الفيلم لقائمة التحميل" else "Added to download list", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    onUpgrade()
                                }
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(Icons.Filled.Download, null)
                            Spacer(Modifier.width(8.dp))
                            Text(if (isRtl) "تحميل" else "Download")
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Same toggle, read-back and optional server sync as the TV heart, but
                        // with no toast. The button label shows the new state instead.
                        Button(
                            onClick = {
                                contentRepository.toggleFavorite(contentType, contentId, title, posterUrl); isFavorite = contentRepository.isFavorite(contentId, contentType)
                                if (userToken.isNotEmpty()) {
                                    scope.launch {
                                        try {
                                            api.syncFavorite(userToken, contentId, contentType, title, posterUrl)
                                        } catch (_: Exception) {}
                                    }
                                }
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null)
                            Spacer(Modifier.width(8.dp))
                            Text(if (isFavorite) { if (isRtl) "مفضل" else "Favorited" } else { if (isRtl) "المفضلة" else "Favorite" })
                        }
                        Spacer(Modifier.width(12.dp))
                        // Same PIN requirement as the TV lock button, with a shorter message shown
                        // for a short duration.
                        Button(
                            onClick = {
                                if (!pcs.isPinSet()) Toast.makeText(context, if (isRtl) "الرجاء تعيين PIN أولاً" else "Set PIN first", Toast.LENGTH_SHORT).show()
                                else { pinValue = ""; showPinDialog = true }
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(if (isLocked) Icons.Filled.LockOpen else Icons.Filled.Lock, null)
                            Spacer(Modifier.width(8.dp))
                            Text(if (isLocked) { if (isRtl) "إلغاء القفل" else "Unlock" } else { if (isRtl) "قفل" else "Lock" })
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // Opens the same ReviewsDialog as the TV layout.
                    OutlinedButton(onClick = { showReviews = true }, modifier = Modifier.fillMaxWidth()) {
                        Icon(Icons.Filled.Comment, null)
                        Spacer(Modifier.width(8.dp))
                        Text(if (isRtl) "التعليقات والتقييمات" else "Reviews & Comments")
                    }
                }
            }
            }
                // The season picker and episode list appear only for series that produced at least
                // one season.
                if (contentType == "series" && episodesBySeason.isNotEmpty()) {
                    // A header and a horizontal list of season cards. Tapping a card changes
                    // selectedSeason, which recomposes the episode rows below.
                    item {
                    Spacer(Modifier.height(32.dp))
                    Text(if (isRtl) "المواسم" else "Seasons", modifier = Modifier.padding(bottom = 12.dp), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Sorted by numeric value, with non-numbers counted as 0, so the keys
                        // "10", "2" and "1" show as 1, 2, 10 rather than in text order. sortedBy
                        // is stable, so keys with equal values keep their map order.
                        items(episodesBySeason.keys.sortedBy { it.toIntOrNull() ?: 0 }) { season ->
                            Card(modifier = Modifier.height(40.dp).clip(RoundedCornerShape(8.dp)).clickable { selectedSeason = season }.focusable(),
                                colors = CardDefaults.cardColors(containerColor = if (selectedSeason == season) Color.White else Color(0xFF2A2A2A))) {
                                // The selected season's card is white with black text, and the
                                // others are dark grey with white text.
                                Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) { Text("${if (isRtl) "الموسم" else "Season"} $season", color = if (selectedSeason == season) Color.Black else Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
                            }
                        }
                    }
                    }
                    // The heading is shown even before any season is selected.
                    item {
                    Spacer(Modifier.height(24.dp))
                    Text(if (isRtl) "الحلقات" else "Episodes", modifier = Modifier.padding(bottom = 12.dp), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                        // While selectedSeason is null, before episodes load or when none were
                        // parsed, no episode rows are emitted.
                        selectedSeason?.let { season ->
                            items(episodesBySeason[season] ?: emptyList(), key = { it.id }) { episode ->
                                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(8.dp)).clickable {
                                    // Each row builds its URL from that episode's own id and
                                    // extension, so any episode can be played, not just the first.
                                    val url = contentRepository.getEpisodeStreamUrl(episode.id, episode.containerExtension)
                                    // Episodes are played with the series id as the last argument,
                                    // the same convention as the Play button.
                                    player.play(url, "$title - ${if (isRtl) "حلقة" else "Episode"} ${episode.episodeNum}", episode.id, "series", contentId)
                                }.focusable().padding(16.dp)) {
                                    // The number column is 40dp wide. An episode number that could
                                    // not be parsed shows as "0.".
                                    Text("${episode.episodeNum}.", color = Color.Gray, modifier = Modifier.width(40.dp))
                                    Text(episode.title, color = Color.White, modifier = Modifier.weight(1f))
                                    Icon(Icons.Filled.PlayArrow, null, tint = Color.White)
                                }
                            }
                        }
                }
        }
}

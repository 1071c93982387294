package com.oblelix.tv.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent as AndroidKeyEvent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.util.WatchNextManager
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.WatchTrackRequest
import com.oblelix.tv.data.repository.ContentRepository
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.ui.theme.ThakiTheme
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PlayerSceneRenderer

/**
 * The full-screen player for live channels, movies and series episodes. It plays the URL it is started
 * with on the engine chosen in the settings (prefs.getPlayerType(): "vlc" LibVLC, anything else ExoPlayer),
 * from the resume position it is given. Leaving or stopping writes where the item was left (resume
 * position, duration, watch time and series progress, through PreferencesManager.savePlaybackProgress);
 * starting an item puts it at the front of the watch history. Live channels have a channel list by
 * category over the video; series episodes have "next episode". The fields are injected by Hilt's path
 * (Hilt_PlayerActivity, PlayerActivity_MembersInjector) from ThakiApp's singletons.
 */
class PlayerActivity : Hilt_PlayerActivity() {
    lateinit var prefs: PreferencesManager
    lateinit var repository: ContentRepository
    lateinit var subscriptionService: SubscriptionService
    lateinit var thakiApi: ThakiApi
    lateinit var authService: AuthService

    /** The engine playing, chosen once when the activity is created. */
    lateinit var engine: PlayerEngine
        private set

    /** What is playing: the next episode and another channel change it. */
    var streamUrl by mutableStateOf("")
        private set
    var title by mutableStateOf("")
        private set
    var contentId by mutableIntStateOf(0)
        private set
    var contentType = "vod"
        private set
    var isLive = false
        private set
    var seriesId = 0
        private set
    var categoryName by mutableStateOf<String?>(null)
        private set

    /** The live channel list, by category, over the video. */
    var showChannelListOverlay by mutableStateOf(false)

    /** The series' episodes in order (season, then episode number), and the playing one's index (-1: not among them). */
    var seriesEpisodes: List<Episode> by mutableStateOf(emptyList())
    var currentEpisodeIndex by mutableIntStateOf(-1)

    /** The last position (ms) the item reached, kept by PlaybackPositionSaver: what leaving saves. */
    private val lastPlaybackPosition = mutableStateOf(0L)
    private var lastDuration = 0L
    private var playbackGeneration = 0L
    /** Where the last seek went until the engine's polled position gets there (-1: none), so quick presses add up. */
    private var pendingSeek = -1L

    private var controlsVisible by mutableStateOf(true)
    private var interactions by mutableIntStateOf(0)
    private var aspectRatioMode by mutableStateOf(AspectRatioMode.FIT)
    private val rootFocus = FocusRequester()
    private val playFocus = FocusRequester()
    private val nextEpisodeFocusRequester = FocusRequester()

    private val isAr get() = prefs.language != "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE) ?: "vod"
        isLive = intent.getBooleanExtra(EXTRA_IS_LIVE, false)
        contentId = intent.getIntExtra(EXTRA_CONTENT_ID, 0)
        seriesId = intent.getIntExtra(EXTRA_SERIES_ID, 0)
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        engine = if (prefs.getPlayerType() == "vlc") VlcPlayerEngine() else ExoPlayerEngine()
        val resumeSeconds = intent.getFloatExtra(EXTRA_RESUME_POSITION, 0f)
        open(intent.getStringExtra(EXTRA_STREAM_URL).orEmpty(), (resumeSeconds * 1000f).toLong())

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (showChannelListOverlay) showChannelListOverlay = false else finish()
            }
        })
        setContent { ThakiTheme(prefs.getTheme()) { PlayerScreen() } }
    }

    override fun onRestart() {
        super.onRestart()
        engine.play()
    }

    override fun onStop() {
        super.onStop()
        saveProgress()
        engine.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::engine.isInitialized) engine.release()
    }

    // ---- what plays, and what is written about it ----

    private fun open(url: String, startPositionMs: Long) {
        streamUrl = url
        lastPlaybackPosition.value = startPositionMs
        lastDuration = 0L
        pendingSeek = -1L
        engine.init(this, url, startPositionMs)
        recordWatching()
        // Writes made while this item plays (history cleared, a sync applied) make its progress stale.
        playbackGeneration = prefs.playbackWriteGeneration()
        showControls()
    }

    /** The item goes to the front of its watch history (for an episode: its series); a channel also gets its watch time. */
    private fun recordWatching() {
        val historyId = if (contentType == "series") seriesId else contentId
        if (historyId > 0) {
            prefs.saveHistory(contentType, (listOf(historyId) + prefs.getHistory(contentType).filter { it != historyId }).take(100))
        }
        if (isLive) prefs.saveLastWatchedTimestamp(contentType, contentId)
    }

    /** Where the item was left: resume position, duration, watch time and (episodes) the series' progress. */
    private fun saveProgress() {
        if (isLive || !::engine.isInitialized) return
        val position = lastPlaybackPosition.value
        if (position <= 0L) return
        val duration = maxOf(lastDuration, engine.duration.value)
        val uid = authService.uid
        prefs.savePlaybackProgress(
            contentType, contentId, position / 1000f, duration / 1000f, uid,
            playbackGeneration = playbackGeneration, seriesId = seriesId.takeIf { it > 0 },
        )
        publishToTvHome(position, duration)
        if (uid != null && subscriptionService.isPro.value) {
            val request = WatchTrackRequest(uid, contentId, contentType, position / 1000L)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    thakiApi.trackWatchProgress(request)
                } catch (e: Exception) {
                    Log.w("PlayerActivity", "watch-track failed: ${e.message}")
                }
            }
        }
    }

    /** The TV home's Watch Next row and the Engage continuation follow where the item was left. */
    private fun publishToTvHome(positionMs: Long, durationMs: Long) {
        val raw: Any = (if (contentType == "series") repository.seriesItems.value.firstOrNull { it.seriesId == seriesId }
            else repository.vodItems.value.firstOrNull { it.streamId == contentId }) ?: return
        val episode = seriesEpisodes.getOrNull(currentEpisodeIndex).takeIf { contentType == "series" }
        val item = ContinueWatchingItem(
            id = if (contentType == "series") seriesId else contentId,
            title = (raw as? SeriesItem)?.name ?: (raw as VodItem).name,
            subtitle = episode?.title.orEmpty(),
            imageUrl = (raw as? SeriesItem)?.imageUrl ?: (raw as VodItem).imageUrl,
            resumePositionSec = positionMs / 1000f,
            totalDurationSec = durationMs / 1000f,
            lastWatchedTimestamp = System.currentTimeMillis(),
            contentType = contentType,
            episodeId = contentId.takeIf { contentType == "series" },
            rawItem = raw,
            episodeNumber = episode?.episodeNum?.toIntOrNull(),
            seasonNumber = episode?.season?.toIntOrNull(),
            containerExtension = streamUrl.substringAfterLast('.', "mp4"),
        )
        val context = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            WatchNextManager.updateWatchNext(context, item)
            WatchNextManager.syncSavedContinuationToEngage(context)
        }
    }

    private fun playEpisode(index: Int) {
        val episode = seriesEpisodes.getOrNull(index) ?: return
        saveProgress()
        val series = title.substringBefore(" - ", "")
        val name = episode.title.ifEmpty { (if (isAr) "الحلقة " else "Episode ") + episode.episodeNum }
        contentId = episode.id
        currentEpisodeIndex = index
        title = if (series.isEmpty() || name.startsWith(series)) name else "$series - $name"
        open(repository.getSeriesEpisodeStreamUrl(episode.id, episode.containerExtension), 0L)
    }

    /** Plays the episode after the current one, if the series has one. */
    fun playNextEpisode() {
        if (nextEpisodeIndex() >= 0) playEpisode(nextEpisodeIndex())
    }

    private fun nextEpisodeIndex(): Int =
        if (contentType == "series" && currentEpisodeIndex >= 0 && currentEpisodeIndex < seriesEpisodes.lastIndex) currentEpisodeIndex + 1 else -1

    /** Switches to another live channel from the channel list. */
    fun selectChannel(channel: Channel) {
        showChannelListOverlay = false
        if (channel.streamId == contentId) return
        contentId = channel.streamId
        title = channel.name
        categoryName = repository.liveCategoriesState.value.firstOrNull { it.categoryId == channel.categoryId }?.categoryName
        open(repository.getLiveStreamUrl(channel.streamId), 0L)
    }

    private fun togglePlay() {
        if (engine.isPlaying.value) engine.pause() else engine.play()
        showControls()
    }

    private fun seekBy(deltaMs: Long) {
        val duration = engine.duration.value
        val from = if (pendingSeek >= 0) pendingSeek else engine.currentPosition.value
        var target = maxOf(0L, from + deltaMs)
        if (duration > 0) target = minOf(target, duration)
        engine.seekTo(target)
        pendingSeek = target
        showControls()
    }

    private fun showControls() {
        controlsVisible = true
        interactions++
    }

    // ---- the screen ----

    private fun onKey(event: AndroidKeyEvent): Boolean {
        val down = event.action == AndroidKeyEvent.ACTION_DOWN
        when (event.keyCode) {
            AndroidKeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, AndroidKeyEvent.KEYCODE_MEDIA_PLAY, AndroidKeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (down) togglePlay()
                return true
            }
        }
        // BACK is taken here, before Compose would spend it on clearing the focus: it closes the channel list, else leaves.
        if (event.keyCode == AndroidKeyEvent.KEYCODE_BACK) {
            if (!down && !event.isCanceled) onBackPressedDispatcher.onBackPressed()
            return true
        }
        if (showChannelListOverlay) return false
        if (controlsVisible) {
            if (down) interactions++
            return false
        }
        // Controls hidden: the first key brings them back (OK on a channel opens the channel list).
        if (down) when (event.keyCode) {
            AndroidKeyEvent.KEYCODE_DPAD_LEFT -> if (!isLive) seekBy(-SEEK_STEP_MS) else showControls()
            AndroidKeyEvent.KEYCODE_DPAD_RIGHT -> if (!isLive) seekBy(SEEK_STEP_MS) else showControls()
            AndroidKeyEvent.KEYCODE_DPAD_CENTER, AndroidKeyEvent.KEYCODE_ENTER ->
                if (isLive) showChannelListOverlay = true else showControls()
            else -> showControls()
        }
        return true
    }

    @Composable
    private fun PlayerScreen() {
        val playing by engine.isPlaying.collectAsState()
        val buffering by engine.isBuffering.collectAsState()
        val position = engine.currentPosition.collectAsState()
        val duration by engine.duration.collectAsState()
        val error by engine.error.collectAsState()

        LaunchedEffect(position.value) {
            if (pendingSeek >= 0 && abs(position.value - pendingSeek) < SEEK_STEP_MS / 2) pendingSeek = -1L
            PlaybackPositionSaver(isLive, position, lastPlaybackPosition).save()
        }
        LaunchedEffect(duration) { if (duration > 0) lastDuration = duration }
        LaunchedEffect(seriesId) {
            if (contentType == "series" && seriesId > 0) SeriesEpisodesLoader(this@PlayerActivity, seriesId, contentId).load()
        }
        // The controls hide after 5 s without a key while playing.
        LaunchedEffect(controlsVisible, interactions, playing, showChannelListOverlay) {
            if (controlsVisible && playing && !showChannelListOverlay) {
                delay(CONTROLS_TIMEOUT_MS)
                controlsVisible = false
            }
        }
        LaunchedEffect(controlsVisible, showChannelListOverlay) {
            if (!controlsVisible && !showChannelListOverlay) rootFocus.requestFocus()
        }

        val nextIndex = nextEpisodeIndex()
        val nearEnd = duration > 0 && position.value >= duration - NEXT_EPISODE_PROMPT_MS
        val ended = duration > 0 && !playing && !buffering && position.value >= duration - 1000
        LaunchedEffect(ended, nextIndex) { if (ended && nextIndex >= 0 && prefs.autoPlay) playEpisode(nextIndex) }

        Box(
            Modifier.fillMaxSize().background(Color.Black)
                .onPreviewKeyEvent { if (it.type == KeyEventType.Unknown) false else onKey(it.nativeKeyEvent) }
                .focusRequester(rootFocus).focusable()
        ) {
            AndroidView(factory = { engine.getPlayerView(it) }, modifier = Modifier.fillMaxSize())
            val status = error ?: if (buffering) (if (isAr) "جارٍ التحميل…" else "Loading…") else null
            if (status != null) {
                Text(status, color = Color.White, modifier = Modifier.align(Alignment.Center)
                    .background(Color(0x99000000)).padding(16.dp))
            }
            if (controlsVisible && !showChannelListOverlay) {
                Controls(playing, position.value, duration, nextIndex, Modifier.align(Alignment.BottomCenter))
            }
            if (nextIndex >= 0 && nearEnd && !showChannelListOverlay) {
                LaunchedEffect(Unit) { NextEpisodeFocusRequest(nextEpisodeFocusRequester).run() }
                ControlButton(
                    (if (isAr) "الحلقة التالية: " else "Next: ") + seriesEpisodes[nextIndex].title.ifEmpty { seriesEpisodes[nextIndex].episodeNum },
                    Modifier.align(Alignment.TopEnd).padding(24.dp).focusRequester(nextEpisodeFocusRequester),
                ) { playEpisode(nextIndex) }
            }
            if (showChannelListOverlay) ChannelListOverlay(Modifier.align(Alignment.CenterStart))
        }
    }

    @Composable
    private fun Controls(playing: Boolean, position: Long, duration: Long, nextIndex: Int, modifier: Modifier) {
        LaunchedEffect(Unit) { runCatching { playFocus.requestFocus() } }
        Column(
            modifier.fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xCC000000))))
                .padding(horizontal = 32.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, color = Color.White, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            categoryName?.let { Text(it, color = Color.LightGray, style = MaterialTheme.typography.bodyMedium) }
            if (!isLive) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(formatTime(position), color = Color.White)
                    LinearProgressIndicator(
                        progress = { if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f },
                        modifier = Modifier.weight(1f).height(4.dp),
                    )
                    Text(if (duration > 0) formatTime(duration) else "--:--", color = Color.White)
                }
            } else {
                Text(if (isAr) "مباشر" else "LIVE", color = Color(0xFFFF5252))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (!isLive) ControlButton("-10s") { seekBy(-SEEK_STEP_MS) }
                ControlButton(
                    if (playing) (if (isAr) "إيقاف مؤقت" else "Pause") else (if (isAr) "تشغيل" else "Play"),
                    Modifier.focusRequester(playFocus),
                ) { togglePlay() }
                if (!isLive) ControlButton("+10s") { seekBy(SEEK_STEP_MS) }
                ControlButton(aspectRatioMode.label) {
                    val modes = AspectRatioMode.values()
                    aspectRatioMode = modes[(aspectRatioMode.ordinal + 1) % modes.size]
                    engine.setAspectRatio(aspectRatioMode)
                    showControls()
                }
                if (nextIndex >= 0) ControlButton(if (isAr) "الحلقة التالية" else "Next episode") { playEpisode(nextIndex) }
                if (isLive) ControlButton(if (isAr) "القنوات" else "Channels") { showChannelListOverlay = true }
            }
        }
    }

    @Composable
    private fun ControlButton(label: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
        val interaction = remember { MutableInteractionSource() }
        val focused by interaction.collectIsFocusedAsState()
        Button(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interaction,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (focused) Color.White else Color(0x33FFFFFF),
                contentColor = if (focused) Color.Black else Color.White,
            ),
        ) { Text(label) }
    }

    @Composable
    private fun ChannelListOverlay(modifier: Modifier) {
        val channels by repository.channels.collectAsState()
        val categories by repository.liveCategoriesState.collectAsState()
        LaunchedEffect(Unit) { if (repository.channels.value.isEmpty()) repository.reloadLocal() }
        val initialActiveCat = remember(channels.isEmpty(), categories.isEmpty()) {
            channels.firstOrNull { it.streamId == contentId }?.categoryId ?: categories.firstOrNull()?.categoryId.orEmpty()
        }
        var activeCat by remember(initialActiveCat) { mutableStateOf(initialActiveCat) }
        val catFocusRequester = remember { FocusRequester() }
        Row(modifier.fillMaxHeight().background(Color(0xE6101018)).padding(16.dp)) {
            if (categories.isEmpty()) {
                Text(if (isAr) "لا توجد قنوات" else "No channels", color = Color.White)
                return@Row
            }
            LazyColumn(Modifier.width(240.dp).fillMaxHeight()) {
                items(categories, key = { it.categoryId }) { category ->
                    LaunchedEffect(showChannelListOverlay) {
                        ChannelCategoryFocusRequest(this@PlayerActivity, category, initialActiveCat, catFocusRequester).run()
                    }
                    ListRow(
                        category.categoryName,
                        selected = category.categoryId == activeCat,
                        modifier = if (category.categoryId == initialActiveCat) Modifier.focusRequester(catFocusRequester) else Modifier,
                        onFocus = { activeCat = category.categoryId },
                    ) { activeCat = category.categoryId }
                }
            }
            Spacer(Modifier.width(12.dp))
            val items = channels.filter { it.categoryId == activeCat }
            @Suppress("UNCHECKED_CAST")
            AnimatedContent(
                targetState = items.size,
                label = "channels",
                content = PlayerSceneRenderer(this@PlayerActivity, items) as (@Composable AnimatedContentScope.(Int) -> Unit),
            )
        }
    }

    /** The channels of the chosen category; the playing one is marked. */
    @Composable
    internal fun ChannelList(channels: List<Channel>) {
        LazyColumn(Modifier.width(360.dp).fillMaxHeight()) {
            itemsIndexed(channels, key = { _, channel -> channel.streamId }) { index, channel ->
                ListRow("${index + 1}. ${channel.name}", selected = channel.streamId == contentId) { selectChannel(channel) }
            }
        }
    }

    @Composable
    private fun ListRow(text: String, selected: Boolean, modifier: Modifier = Modifier, onFocus: () -> Unit = {}, onClick: () -> Unit) {
        var focused by remember { mutableStateOf(false) }
        Text(
            text,
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = modifier.fillMaxWidth()
                .onFocusChanged { focused = it.isFocused; if (it.isFocused) onFocus() }
                .background(when { focused -> Color(0xFF2962FF); selected -> Color(0x552962FF); else -> Color.Transparent })
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 10.dp),
        )
    }

    companion object {
        private const val EXTRA_STREAM_URL = "stream_url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_IS_LIVE = "is_live"
        private const val EXTRA_CONTENT_ID = "content_id"
        private const val EXTRA_CONTENT_TYPE = "content_type"
        private const val EXTRA_RESUME_POSITION = "resume_position_seconds"
        private const val EXTRA_CATEGORY_NAME = "category_name"
        private const val EXTRA_SERIES_ID = "series_id"

        private const val SEEK_STEP_MS = 10_000L
        private const val CONTROLS_TIMEOUT_MS = 5_000L
        private const val NEXT_EPISODE_PROMPT_MS = 30_000L

        /**
         * Opens the player on [streamUrl] (an Xtream stream URL or a downloaded file's path). [contentId] is the
         * stream id (for an episode, the episode id; [seriesId] its series), [contentType] "live", "vod" or
         * "series", [resumePositionSeconds] where to start (0: the beginning, or the live edge).
         */
        @JvmStatic
        fun start(
            context: Context,
            streamUrl: String,
            title: String,
            isLive: Boolean,
            contentId: Int,
            contentType: String,
            resumePositionSeconds: Float = 0f,
            categoryName: String? = null,
            seriesId: Int = 0,
        ) {
            val intent = Intent(context, PlayerActivity::class.java)
                .putExtra(EXTRA_STREAM_URL, streamUrl)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_IS_LIVE, isLive)
                .putExtra(EXTRA_CONTENT_ID, contentId)
                .putExtra(EXTRA_CONTENT_TYPE, contentType)
                .putExtra(EXTRA_RESUME_POSITION, resumePositionSeconds)
                .putExtra(EXTRA_CATEGORY_NAME, categoryName)
                .putExtra(EXTRA_SERIES_ID, seriesId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** [start] as PlayFirstSeriesEpisode spells it (streamId for contentId). */
        fun start(
            context: Context,
            streamUrl: String,
            title: String,
            isLive: Boolean,
            streamId: Int,
            contentType: String,
            resumePositionSeconds: Float,
            categoryName: String?,
        ) = start(context, streamUrl, title, isLive, contentId = streamId, contentType, resumePositionSeconds, categoryName, 0)

        /** [start] as PlayFirstEpisode spells it (url, id, type). */
        fun start(context: Context, url: String, title: String, isLive: Boolean, id: Int, type: String, resumePositionSeconds: Float) =
            start(context, url, title, isLive, contentId = id, contentType = type, resumePositionSeconds = resumePositionSeconds, categoryName = null, seriesId = 0)

        /** The channel list inside the overlay's AnimatedContent (its content lambda is PlayerSceneRenderer). */
        @JvmStatic
        @Composable
        fun renderChannelList(items: List<*>, activity: PlayerActivity, scope: AnimatedContentScope, targetCount: Int): Any {
            activity.ChannelList(items.filterIsInstance<Channel>())
            return Unit
        }

        private fun formatTime(ms: Long): String {
            val total = maxOf(0L, ms) / 1000
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}

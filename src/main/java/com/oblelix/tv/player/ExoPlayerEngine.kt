/*
 * Wraps a media3 ExoPlayer behind PlayerEngine and exposes its playback state as StateFlows. init
 * tears down any previous player through release, then builds a new one with tuned HTTP loading,
 * TS extraction and buffering. It attaches that player to the view if one already exists and
 * starts a 500 ms loop that samples position. getPlayerView may be called before or after init,
 * because init pushes each new player into the stored view. Listener callbacks drive the
 * buffering, duration, playing and error flows, and restart a live stream one second after it
 * ends.
 */
package com.oblelix.tv.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

@UnstableApi
class ExoPlayerEngine : PlayerEngine {
    /**
     * Null until init and after release, and replaced on every init; the reconnect coroutine
     * compares against it to tell whether its own player is still current.
     */
    private var player: ExoPlayer? = null
    /**
     * Kept so init and setAspectRatio can act on a view that was created earlier.
     */
    private var playerView: PlayerView? = null
    private var pollingJob: Job? = null

    private val _isPlaying = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = _isPlaying

    /**
     * Starts true, so observers see buffering before the first state callback arrives.
     */
    private val _isBuffering = MutableStateFlow(true)
    override val isBuffering: StateFlow<Boolean> = _isBuffering

    private val _currentPosition = MutableStateFlow(0L)
    override val currentPosition: StateFlow<Long> = _currentPosition

    private val _duration = MutableStateFlow(0L)
    override val duration: StateFlow<Long> = _duration

    /**
     * Null means no error; init clears it but release leaves it as it is.
     */
    private val _error = MutableStateFlow<String?>(null)
    override val error: StateFlow<String?> = _error

    private val _bufferedPosition = MutableStateFlow(0L)
    override val bufferedPosition: StateFlow<Long> = _bufferedPosition

    /**
     * Remembered so that a mode chosen before the view exists is applied in getPlayerView.
     */
    private var currentAspectRatioMode = AspectRatioMode.FIT

    /**
     * Cancels any earlier job first, so repeated init calls never leave two loops writing the
     * flows. Each job runs in its own new Main scope, so only this cancel or stopPositionPolling
     * stops it, and values can lag by up to half a second.
     */
    private fun startPositionPolling() {
        pollingJob?.cancel()
        pollingJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                // Skips the write while no player exists, but the loop keeps running until it is
                // cancelled.
                player?.let { p ->
                    _currentPosition.value = p.currentPosition
                    _bufferedPosition.value = p.bufferedPosition
                }
                delay(500)
            }
        }
    }

    private fun stopPositionPolling() {
        pollingJob?.cancel()
    }

    /**
     * If this is called before init, the view gets a null player; init assigns the player later
     * through playerView.
     */
    override fun getPlayerView(context: Context): View {
        val pView = androidx.media3.ui.PlayerView(context).apply {
            useController = false
            setArtworkDisplayMode(androidx.media3.ui.PlayerView.ARTWORK_DISPLAY_MODE_OFF)
            setPlayer(this@ExoPlayerEngine.player)
        }
        playerView = pView
        // Must come after playerView is set, or setAspectRatio would only store the mode.
        setAspectRatio(currentAspectRatioMode) // Apply current mode if set before view creation
        
        // Block focus on the player view and its children
        pView.isFocusable = false
        pView.isFocusableInTouchMode = false
        // Keeps remote or D-pad focus from landing on the player's internal child views.
        pView.descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
        
        return pView
    }

    /**
     * The mode is stored even with no view, and the view is resized only if it exists.
     */
    override fun setAspectRatio(mode: AspectRatioMode) {
        currentAspectRatioMode = mode
        playerView?.let { view ->
            val resizeMode = when (mode) {
                AspectRatioMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                AspectRatioMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                AspectRatioMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            view.resizeMode = resizeMode
        }
    }

    override fun init(context: Context, url: String, startPositionMs: Long) {
        // Old player, polling loop and view binding are gone before the new player is built, and
        // any pending reconnect from the old player sees player != exoPlayer and does nothing.
        release() // Destroy old player before creating new one

        _error.value = null
        _isBuffering.value = true

        // ── HTTP data source with redirects and timeouts ──
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(20000)
            .setReadTimeoutMs(20000)
            .setKeepPostFor302Redirects(true)

        // Delegates http(s) URIs to the HTTP factory, while local file URIs are served by the
        // default data source.
        val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)

        val extractorsFactory = DefaultExtractorsFactory().apply {
            // TS extractor tuning
            setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES or DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS)
            // 188 bytes is one TS packet, so timestamp search scans up to 1500 packets.
            setTsExtractorTimestampSearchBytes(188 * 1500)
        }
        
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory)

        // ── Buffering ──
        val loadControl = DefaultLoadControl.Builder()
            // Min 30s for smooth playback, Max 60s to keep memory in bounds
            // Buffer for playback 1.5s (start fast), buffer after rebuffer 3s (resume stable)
            .setBufferDurationsMs(30000, 60000, 1500, 3000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        // Paired with handleAudioFocus false below, so the player neither requests nor reacts to
        // audio focus.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

        // Detect if it's a live stream
        val isLiveStream = url.contains("/live/", ignoreCase = true) || 
                          url.endsWith(".m3u8", ignoreCase = true) ||
                          url.endsWith(".ts", ignoreCase = true)

        // Only http, https and rtsp prefixes are used as-is; anything else is treated as a
        // filesystem path, so "/sdcard/a.mp4" becomes a file URI.
        val mediaItemBuilder = if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtsp://")) {
            MediaItem.Builder().setUri(url)
        } else {
            MediaItem.Builder().setUri(Uri.fromFile(File(url)))
        }

        // Live streams: keep playback speed fixed at 1.0
        if (isLiveStream) {
            // Clamping both bounds to 1.0 stops live-offset correction from speeding up or slowing
            // down playback.
            mediaItemBuilder.setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMinPlaybackSpeed(1.0f)
                    .setMaxPlaybackSpeed(1.0f)
                    .build()
            )
        }

        val mediaItem = mediaItemBuilder.build()

        val renderersFactory = DefaultRenderersFactory(context).apply {
            // Fall back to other decoders if the primary one fails
            setEnableDecoderFallback(true)
        }

        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .setWakeMode(C.WAKE_MODE_NETWORK) // Keep WiFi/Network alive for TV streams
            .setHandleAudioBecomingNoisy(true)
            .build()
            .apply {
                setAudioAttributes(audioAttributes, false) // handleAudioFocus = false
                
                // Log playback stats (rebuffers, dropped frames) in debug builds only
                if ((context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    addAnalyticsListener(PlaybackStatsListener(false) { _: AnalyticsListener.EventTime, stats: PlaybackStats ->
                        Log.d(
                            "ThakiPlayback",
                            "rebufferCount=" + stats.totalRebufferCount + " droppedFrames=" + stats.totalDroppedFrames
                        )
                    })
                }
                
                // Set before prepare so playback begins as soon as enough data is buffered.
                this.playWhenReady = true
                setMediaItem(mediaItem)
                prepare()

                // Zero or negative positions skip the seek and start at the item's default
                // position.
                if (startPositionMs > 0) {
                    seekTo(startPositionMs)
                }
            }

        // Assigned before the listener is added, so the reconnect check compares against this
        // instance.
        player = exoPlayer
        
        // Binds the new player to a view created before init; otherwise getPlayerView picks it up
        // later.
        playerView?.player = exoPlayer
        
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Re-evaluated on every state change; an unknown duration such as C.TIME_UNSET is
                // negative and maps to 0.
                _isBuffering.value = state == Player.STATE_BUFFERING
                _duration.value = if (exoPlayer.duration > 0) exoPlayer.duration else 0L

                // Auto-reconnect if a live stream ends
                if (state == Player.STATE_ENDED) {
                    _isPlaying.value = false
                    // Non-live content simply stays ended with playing false and no retry.
                    if (isLiveStream) {
                        _isBuffering.value = true
                        // Wait a second and try to reconnect
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                kotlinx.coroutines.delay(1000)
                                // Only reconnect if this player is still the active one
                                if (player == exoPlayer) {
                                    // Jumps to the default live position, re-prepares from the
                                    // ended state and resumes playback.
                                    exoPlayer.seekToDefaultPosition()
                                    exoPlayer.prepare()
                                    exoPlayer.play()
                                }
                            } catch (e: Exception) {
                                Log.e("ExoPlayerEngine", "Error reconnecting live stream", e)
                            }
                        }
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _isPlaying.value = isPlaying
            }

            override fun onPlayerError(error: PlaybackException) {
                // A fixed message is used when the exception has no localized message; errors
                // trigger no reconnect.
                _error.value = error.localizedMessage ?: "حدث خطأ في تشغيل البث"
                _isBuffering.value = false
                _isPlaying.value = false
            }
        })

        // Started last, so the first tick already reads the new player.
        startPositionPolling()
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /**
     * Works with no player, since every step tolerates null; buffering and error flows keep their
     * last values.
     */
    override fun release() {
        stopPositionPolling()
        // The view is detached before the player is released, so it never holds a released player.
        playerView?.player = null
        player?.release()
        player = null
        _isPlaying.value = false
        _currentPosition.value = 0L
        _bufferedPosition.value = 0L
        _duration.value = 0L
    }
}

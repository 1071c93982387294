/*
 * Plays a stream or local file through LibVLC and publishes playback state as read-only state
 * flows backed by private mutable ones. init tears down any previous player, builds a fresh LibVLC
 * instance and MediaPlayer with caching and reconnect options, and starts playback. A player event
 * listener then feeds buffering, playing, position, duration and error into the flows. The video
 * surface is a VLCVideoLayout created by getPlayerView and attached to whichever player exists,
 * whichever of the two calls comes first. The chosen aspect-ratio mode is stored so it can be
 * reapplied after every attach, and release resets the flows and frees native resources.
 */
package com.oblelix.tv.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.StringAffixes;
import unnamed.StringSearch;
import unnamed.StateFlowFactory;
import unnamed.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds at most one LibVLC and one MediaPlayer at a time; the mediaPlayer field is the identity
 * that event and layout callbacks compare against, so work from a replaced player is dropped.
 */
public final class VlcPlayerEngine implements PlayerEngine {
    private org.videolan.libvlc.LibVLC libVlc;
    private org.videolan.libvlc.MediaPlayer mediaPlayer;
    @org.jetbrains.annotations.NotNull()
    private final MutableStateFlow<java.lang.Boolean> _isPlaying = StateFlowFactory.create(java.lang.Boolean.FALSE);
    @org.jetbrains.annotations.NotNull()
    private final StateFlow<java.lang.Boolean> isPlaying = _isPlaying;
    @org.jetbrains.annotations.NotNull()
    private final MutableStateFlow<java.lang.Boolean> _isBuffering = StateFlowFactory.create(java.lang.Boolean.TRUE);
    @org.jetbrains.annotations.NotNull()
    private final StateFlow<java.lang.Boolean> isBuffering = _isBuffering;
    @org.jetbrains.annotations.NotNull()
    private final MutableStateFlow<java.lang.Long> _currentPosition = StateFlowFactory.create(0L);
    @org.jetbrains.annotations.NotNull()
    private final StateFlow<java.lang.Long> currentPosition = _currentPosition;
    @org.jetbrains.annotations.NotNull()
    private final MutableStateFlow<java.lang.Long> _duration = StateFlowFactory.create(0L);
    @org.jetbrains.annotations.NotNull()
    private final StateFlow<java.lang.Long> duration = _duration;
    @org.jetbrains.annotations.NotNull()
    private final MutableStateFlow<java.lang.String> _error = StateFlowFactory.create(null);
    @org.jetbrains.annotations.NotNull()
    private final StateFlow<java.lang.String> error = _error;
    @org.jetbrains.annotations.NotNull()
    private final MutableStateFlow<java.lang.Long> _bufferedPosition = StateFlowFactory.create(0L);
    @org.jetbrains.annotations.NotNull()
    private final StateFlow<java.lang.Long> bufferedPosition = _bufferedPosition;
    @org.jetbrains.annotations.Nullable()
    private org.videolan.libvlc.util.VLCVideoLayout videoLayout;
    @org.jetbrains.annotations.NotNull()
    private com.oblelix.tv.player.AspectRatioMode currentAspectRatioMode = com.oblelix.tv.player.AspectRatioMode.FIT;
    
    public VlcPlayerEngine() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public StateFlow<java.lang.Boolean> isPlaying() {
        return isPlaying;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public StateFlow<java.lang.Boolean> isBuffering() {
        return isBuffering;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public StateFlow<java.lang.Long> getCurrentPosition() {
        return currentPosition;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public StateFlow<java.lang.Long> getDuration() {
        return duration;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public StateFlow<java.lang.String> getError() {
        return error;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public StateFlow<java.lang.Long> getBufferedPosition() {
        return bufferedPosition;
    }
    
    /**
     * Detaching first lets the same player move onto a new layout, as when getPlayerView is called
     * again for an existing player.
     */
    private final void attachVideoLayout(org.videolan.libvlc.MediaPlayer player, org.videolan.libvlc.util.VLCVideoLayout layout) {
        if (player.getVLCVout().areViewsAttached()) {
            player.detachViews();
        }
        player.attachViews(layout, null, true, true);
        // Reapply the aspect ratio once the layout has been measured
        layout.post(() -> reapplyAspectRatio(this, player, layout));
    }
    
    /**
     * Runs from the posted callback; if init or getPlayerView has since replaced the player or the
     * layout, the stored mode is not applied to the stale pair.
     */
    private static final void reapplyAspectRatio(VlcPlayerEngine engine, MediaPlayer player, VLCVideoLayout layout) {
        if (engine.mediaPlayer == player && engine.videoLayout == layout) {
            engine.setAspectRatio(engine.currentAspectRatioMode);
        }
    }
    
    /**
     * Translates LibVLC events into flow values; the player and the live flag are the ones
     * captured by the listener in init.
     */
    private static final void onPlayerEvent(VlcPlayerEngine engine, MediaPlayer player, boolean isLive,
            MediaPlayer.Event event) {
        // Ignore events from a player that has since been replaced
        if (engine.mediaPlayer == player) {
            switch (event.type) {
                case MediaPlayer.Event.Buffering:
                    // Buffering reports a percentage, so 42.0 keeps the buffering flag true and
                    // 100.0 clears it.
                    engine._isBuffering.setValue(event.getBuffering() < 100.0F);
                    return;
                case MediaPlayer.Event.Playing:
                    engine._isPlaying.setValue(Boolean.TRUE);
                    engine._isBuffering.setValue(Boolean.FALSE);
                    // Duration is read here and again on every time change, so a length that
                    // becomes known later still reaches the flow.
                    engine._duration.setValue(player.getLength());
                    return;
                case MediaPlayer.Event.Paused:
                    engine._isPlaying.setValue(Boolean.FALSE);
                    return;
                case MediaPlayer.Event.EndReached: // live streams are restarted
                    engine._isPlaying.setValue(Boolean.FALSE);
                    // Non-live media stay stopped at the end; live ones show buffering again and
                    // are restarted on the same player and media.
                    if (isLive) {
                        engine._isBuffering.setValue(Boolean.TRUE);
                        player.play();
                    }
                    break;
                case MediaPlayer.Event.EncounteredError:
                    {
                        // Sets a fixed user-facing message and clears both buffering and playing,
                        // so the UI leaves its loading state.
                        engine._error.setValue("\u0641\u0634\u0644 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0628\u062b \u0641\u064a \u0645\u0634\u063a\u0644 VLC");
                        engine._isBuffering.setValue(Boolean.FALSE);
                        engine._isPlaying.setValue(Boolean.FALSE);
                        return;
                    }
                case MediaPlayer.Event.TimeChanged:
                    engine._currentPosition.setValue(event.getTimeChanged());
                    // The buffered position mirrors the playback time, since no separate buffer
                    // figure is read from the event.
                    engine._bufferedPosition.setValue(event.getTimeChanged());
                    engine._duration.setValue(player.getLength());
                    return;
                default:
                    break;
            }
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public android.view.View getPlayerView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        // Each call creates a new layout and replaces the stored one; an existing player is moved
        // onto it at once, otherwise init attaches it later.
        VLCVideoLayout layout = new VLCVideoLayout(context);
        videoLayout = layout;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            attachVideoLayout(mediaPlayer, layout);
        }
        // Blocks focus on the layout and all its descendants so the video surface cannot take key
        // focus.
        layout.setFocusable(false);
        layout.setFocusableInTouchMode(false);
        layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return layout;
    }
    
    @java.lang.Override()
    public void init(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.lang.String url, long startPositionMs) {
        // Releasing first means a second init frees the previous player and LibVLC before new ones
        // are made.
        release();
        _error.setValue(null);
        _isBuffering.setValue(Boolean.TRUE);
        boolean isLive = StringSearch.contains(url, "/live/", true) || StringAffixes.endsWith(url, ".m3u8", true)
                || StringAffixes.endsWith(url, ".ts", true);
        ArrayList<String> options = new ArrayList<>();
        options.add("--network-caching=5000");
        options.add("--live-caching=5000");
        options.add("--file-caching=3000");
        options.add("--drop-late-frames");
        options.add("--skip-frames");
        options.add("--http-reconnect");
        options.add("--ipv4-timeout=10000");
        // Instance-wide options: caching values are in milliseconds, plus frame dropping, HTTP
        // reconnect and an IPv4 connect timeout.
        libVlc = new LibVLC(context, options);
        MediaPlayer player = new MediaPlayer(libVlc);
        // The field is set before the listener is installed, so the identity check in
        // onPlayerEvent accepts this player's events.
        mediaPlayer = player;
        player.setEventListener(event -> onPlayerEvent(this, player, isLive, event));
        // Anything without a scheme (http, rtsp, rtmp, udp, ...) is treated as a local file path
        Uri uri = Uri.parse(url).getScheme() == null ? Uri.fromFile(new File(url)) : Uri.parse(url);
        // For example /sdcard/clip.mp4 has no scheme and becomes a file URI, while an http URL is
        // used as parsed; the per-media options below repeat the caching values and add clock and
        // hardware-decoding settings for this media only.
        Media media = new Media(libVlc, uri);
        media.addOption(":network-caching=5000");
        media.addOption(":live-caching=5000");
        media.addOption(":clock-jitter=1000");
        media.addOption(":clock-synchro=1");
        media.addOption(":drop-late-frames");
        media.addOption(":skip-frames");
        media.addOption(":avcodec-hw=any");
        media.addOption(":http-reconnect=1");
        player.setMedia(media);
        // Drops only this method's reference after the media has been handed to the player.
        media.release();
        VLCVideoLayout videoLayout = this.videoLayout;
        if (videoLayout != null) {
            // Attaching also posts a reapply of the stored aspect-ratio mode once the layout is
            // measured.
            attachVideoLayout(player, videoLayout);
        }
        player.play();
        // The seek is issued right after play; zero or a negative start position plays from the
        // beginning.
        if (startPositionMs > 0L) {
            player.setTime(startPositionMs);
        }
    }
    
    /**
     * Like pause and seekTo, does nothing when no player exists, that is before init or after
     * release.
     */
    @java.lang.Override()
    public void play() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }
    
    @java.lang.Override()
    public void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }
    
    @java.lang.Override()
    public void seekTo(long positionMs) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // The position goes straight to setTime with no clamping against the duration.
            mediaPlayer.setTime(positionMs);
        }
    }
    
    @java.lang.Override()
    public void setAspectRatio(@org.jetbrains.annotations.NotNull()
    com.oblelix.tv.player.AspectRatioMode aspectRatioMode) {
        // The mode is stored before the null check, so a call made with no player still takes
        // effect at the next attach.
        this.currentAspectRatioMode = aspectRatioMode;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            switch (aspectRatioMode) {
                case FIT:
                    // A null ratio with scale 0 lets LibVLC fit the video inside the surface at
                    // the video's own proportions.
                    mediaPlayer.setAspectRatio(null);
                    mediaPlayer.setScale(0.0F);
                    break;
                case FILL:
                    {
                        // Stretch to the layout's own proportions when it has been measured
                        View videoLayout = this.videoLayout;
                        if (videoLayout != null) {
                            int width = videoLayout.getWidth();
                            int height = videoLayout.getHeight();
                            // For a 1920 by 1080 layout this sends 1920:1080; an unmeasured layout
                            // reports zero sizes and falls back to 16:9.
                            if (width > 0 && height > 0) {
                                mediaPlayer.setAspectRatio(width + ":" + height);
                            } else {
                                mediaPlayer.setAspectRatio("16:9");
                            }
                        } else {
                            mediaPlayer.setAspectRatio("16:9");
                        }
                        mediaPlayer.setScale(0.0F);
                        return;
                    }
                case ZOOM:
                    mediaPlayer.setAspectRatio(null);
                    // A scale of 1.25 enlarges the picture beyond the surface, cropping its edges.
                    mediaPlayer.setScale(1.25F);
                    return;
                default:
                    Intrinsics.noWhenBranchMatched();
                    return;
            }
        }
    }
    
    @java.lang.Override()
    public void release() {
        Long zero = 0L;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Clearing the field first makes late events or posted aspect callbacks from the old
        // player fail their identity checks.
        this.mediaPlayer = null;
        if (mediaPlayer != null) {
            mediaPlayer.setEventListener(null);
            // Only a playing player is stopped; views are detached before the native player is
            // freed.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.detachViews();
            mediaPlayer.release();
        }
        // LibVLC is released after the player that was created from it.
        LibVLC libVlc = this.libVlc;
        if (libVlc != null) {
            libVlc.release();
        }
        this.libVlc = null;
        // Playing and the numeric flows reset, while buffering and error keep their last values
        // until the next init.
        _isPlaying.setValue(Boolean.FALSE);
        _currentPosition.setValue(zero);
        _bufferedPosition.setValue(zero);
        _duration.setValue(zero);
    }
}

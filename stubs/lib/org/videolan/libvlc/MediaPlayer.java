// Stand-in for LibVLC's org.videolan.libvlc.MediaPlayer (see LibVLC.java), the members the app calls.
// It decodes nothing: play() opens the media (HTTP(S) GET or a local file) on a thread and reads up to
// 1 MB of it, reporting Buffering as it goes; a location that cannot be opened or read gives
// EncounteredError, as VLC does. Once read, the media "plays" on a clock: Playing, then TimeChanged about
// every 250 ms while playing; pause(), setTime() and stop() act on that clock. The length is not known
// without decoding, so getLength() is 0 (what VLC reports for a stream of unknown length); EndReached is
// never reached. Events are delivered on the main thread, as LibVLC does.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {
    private static final int READ_LIMIT = 1 << 20;
    private static final long TICK_MS = 250L;

    public static class Event {
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;

        public final int type;
        private final long arg1;
        private final float argf1;

        Event(int type, long arg1, float argf1) {
            this.type = type;
            this.arg1 = arg1;
            this.argf1 = argf1;
        }

        public long getTimeChanged() {
            return arg1;
        }

        public float getBuffering() {
            return argf1;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final LibVLC libVlc;
    private final Handler main = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private Media media;
    private boolean viewsAttached;
    private String aspectRatio;
    private float scale;

    /** Bumped by every setMedia/stop/release, so a load started before is dropped when it ends. */
    private volatile int session;
    private boolean loading;
    private boolean loaded;
    private boolean playing;
    /** Media time at clockStart, and the uptime the clock last started from. */
    private long baseTime;
    private long clockStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            emit(Event.TimeChanged, currentTime(), 0f);
            main.postDelayed(this, TICK_MS);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVlc = libVLC;
    }

    public IVLCVout getVLCVout() {
        return () -> viewsAttached;
    }

    /**
     * Only sets the flag that getVLCVout() reports, ignoring every argument; LibVLC attaches its
     * video output to the layout.
     */
    public void attachViews(VLCVideoLayout layout, DisplayManager displayManager, boolean subtitles, boolean textureView) {
        viewsAttached = true;
    }

    public void detachViews() {
        viewsAttached = false;
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        stopClock();
        session++;
        this.media = media;
        loading = false;
        loaded = false;
        baseTime = 0L;
    }

    public void play() {
        if (media == null || playing || libVlc.released) return;
        if (loaded) {
            startClock();
            return;
        }
        if (loading) return;
        loading = true;
        final int mine = session;
        final Uri uri = media.uri;
        emit(Event.Buffering, 0L, 0f);
        Thread loader = new Thread(() -> {
            boolean ok = read(uri, mine);
            main.post(() -> {
                if (mine != session) return;
                loading = false;
                if (!ok) {
                    emit(Event.EncounteredError, 0L, 0f);
                    return;
                }
                loaded = true;
                emit(Event.Buffering, 0L, 100f);
                startClock();
            });
        }, "libvlc-stand-in");
        loader.setDaemon(true);
        loader.start();
    }

    public void pause() {
        if (!playing) return;
        baseTime = currentTime();
        stopClock();
        emit(Event.Paused, 0L, 0f);
    }

    public void stop() {
        boolean was = playing || loading || loaded;
        stopClock();
        session++;
        loading = false;
        loaded = false;
        baseTime = 0L;
        if (was) emit(Event.Stopped, 0L, 0f);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long setTime(long time) {
        baseTime = Math.max(0L, time);
        clockStart = SystemClock.uptimeMillis();
        if (playing) emit(Event.TimeChanged, baseTime, 0f);
        return baseTime;
    }

    public long getLength() {
        return 0L;
    }

    /**
     * Stored and never read; LibVLC applies it to the video output.
     */
    public void setAspectRatio(String aspect) {
        this.aspectRatio = aspect;
    }

    /**
     * Stored and never read; LibVLC applies it to the video output.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Only stops the clock, forgets listener and media and voids a running load; LibVLC frees the
     * native player.
     */
    public void release() {
        stopClock();
        session++;
        listener = null;
        media = null;
    }

    private long currentTime() {
        return playing ? baseTime + (SystemClock.uptimeMillis() - clockStart) : baseTime;
    }

    private void startClock() {
        playing = true;
        clockStart = SystemClock.uptimeMillis();
        emit(Event.Playing, 0L, 0f);
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    private void stopClock() {
        if (playing) baseTime = currentTime();
        playing = false;
        main.removeCallbacks(tick);
    }

    /**
     * Calls the listener at once on the calling thread, so pause(), stop(), setTime() or a
     * replayed play() deliver events before returning; LibVLC posts them to a Handler.
     */
    private void emit(int type, long arg1, float argf1) {
        EventListener target;
        synchronized (this) {
            target = listener;
        }
        if (target != null) target.onEvent(new Event(type, arg1, argf1));
    }

    /** Opens the media and reads up to READ_LIMIT bytes of it; false when it cannot be opened or read. */
    private boolean read(Uri uri, int mine) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        try {
            InputStream in;
            HttpURLConnection connection = null;
            if (scheme.equals("http") || scheme.equals("https")) {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setInstanceFollowRedirects(true);
                if (connection.getResponseCode() >= 400) {
                    connection.disconnect();
                    return false;
                }
                in = connection.getInputStream();
            } else if (scheme.equals("file") || scheme.isEmpty()) {
                File file = new File(uri.getPath() == null ? "" : uri.getPath());
                if (!file.canRead()) return false;
                in = new FileInputStream(file);
            } else {
                // Schemes but http, https and file, such as rtsp, end in EncounteredError here;
                // VLC opens them.
                return false;
            }
            try {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                while (total < READ_LIMIT && mine == session && (n = in.read(buffer)) > 0) {
                    total += n;
                }
                return total > 0;
            } finally {
                in.close();
                if (connection != null) connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}

/*
 * Builds the downloads channel but does not register it; low importance shows its notifications
 * without sound or heads-up pop-ups.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The download channel's creation (API 26): the channel DownloadService's ongoing
 * notification is posted on.
 */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel("thaki_download_channel", "Downloads", NotificationManager.IMPORTANCE_LOW);
    }
}

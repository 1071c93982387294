/*
 * Builds the push channel without registering it; high importance lets its notifications make a
 * sound and appear as heads-up pop-ups.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The push channel's creation (API 26): the channel ThakiFcmService posts on.
 */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel("thaki_notification_channel", "Thaki TV", NotificationManager.IMPORTANCE_HIGH);
    }
}

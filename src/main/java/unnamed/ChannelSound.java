/*
 * Turns on vibration, a setting Android honours only when it is applied before the channel is
 * registered.
 */
package unnamed;

import android.app.NotificationChannel;

/** The match reminder channel vibrates (with the default sound). */
public final class ChannelSound {
    private ChannelSound() {}
    public static void configure(NotificationChannel channel) { channel.enableVibration(true); }
}

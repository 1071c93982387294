/*
 * Sets a channel's description and its light before registration; once a channel is registered,
 * Android lets an app change only its name and description.
 */
package unnamed;

import android.app.NotificationChannel;

/** Settings of the match reminder channel: its description and lights. */
public final class ChannelSettings {
    private ChannelSettings() {}
    public static void configure(NotificationChannel channel) {
        channel.setDescription("Reminders 15 minutes before your favourite teams' matches");
        channel.enableLights(true);
    }
}

/*
 * Builds only the channel object, which takes effect once registered with NotificationManager;
 * high importance allows sound and heads-up display.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The match reminders' notification channel (id thaki_matches_reminder_channel), high importance. */
public final class ReminderChannelFactory {
    private ReminderChannelFactory() {}
    public static NotificationChannel create() {
        return new NotificationChannel("thaki_matches_reminder_channel", "Match reminders", NotificationManager.IMPORTANCE_HIGH);
    }
}

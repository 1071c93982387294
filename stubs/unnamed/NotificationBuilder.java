// Adapter: unnamed.NotificationBuilder is androidx.core.app.NotificationCompat.Builder in the field form the caller
// writes (notification.icon, contentTitle, contentText, priority, contentIntent); build() hands them over.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.app.NotificationCompat;

public final class NotificationBuilder {
    private final NotificationCompat.Builder real;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) { real = new NotificationCompat.Builder(context, channelId); }

    /** NotificationCompat.Builder.limitCharSequenceLength */
    public static CharSequence limitLength(CharSequence cs) {
        if (cs == null) return null;
        return cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    public NotificationBuilder setStyle(BigTextStyle style) { real.setStyle(style.real()); return this; }

    public void setFlag(int flag, boolean value) { real.setAutoCancel((flag & Notification.FLAG_AUTO_CANCEL) != 0 && value); }

    public Notification build() {
        return real.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setPriority(priority).setContentIntent(contentIntent).build();
    }
}

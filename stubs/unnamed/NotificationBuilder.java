// Adapter: unnamed.NotificationBuilder is androidx.core.app.NotificationCompat.Builder under the
// spellings R8 left in the recovered code, which writes the builder's fields directly
// (notification.icon, contentTitle, contentText, contentIntent) and calls its private setFlag and
// its limitCharSequenceLength. The fields are kept here and handed to the real setters in build();
// nothing else is added.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.app.NotificationCompat;

public class NotificationBuilder extends NotificationCompat.Builder {
    /** mNotification: its icon goes to setSmallIcon. */
    public final Notification notification = new Notification();
    /** mContentTitle: setContentTitle. */
    public CharSequence contentTitle;
    /** mContentText: setContentText. */
    public CharSequence contentText;
    /** mContentIntent: setContentIntent. */
    public PendingIntent contentIntent;
    /** mPriority: setPriority. */
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /** limitCharSequenceLength(text) */
    public static CharSequence limitLength(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** setStyle with the big-text style adapter */
    public NotificationBuilder setStyle(BigTextStyle style) {
        setStyle(style.real());
        return this;
    }

    /** setFlag(mask, value), reached through the public setter of that flag. */
    public void setFlag(int mask, boolean value) {
        // Other masks throw here; NotificationCompat.Builder's private setFlag sets or clears any
        // flag bit.
        switch (mask) {
            case Notification.FLAG_AUTO_CANCEL: setAutoCancel(value); break;
            case Notification.FLAG_ONGOING_EVENT: setOngoing(value); break;
            default: throw new IllegalArgumentException("flag " + mask);
        }
    }

    @Override
    public Notification build() {
        // These fields always overwrite earlier setter calls, even null or 0; the library builder
        // keeps them.
        setSmallIcon(notification.icon);
        setContentTitle(contentTitle);
        setContentText(contentText);
        setContentIntent(contentIntent);
        setPriority(priority);
        return super.build();
    }
}

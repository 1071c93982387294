// Adapter: unnamed.NotificationManagerCompat is androidx.core.app.NotificationManagerCompat (from(context)).
package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationManagerCompat {
    private final androidx.core.app.NotificationManagerCompat real;
    /**
     * Unlike the real class, this one is built with new rather than obtained through
     * from(context).
     */
    public NotificationManagerCompat(Context context) { real = androidx.core.app.NotificationManagerCompat.from(context); }
    public void notify(int id, Notification notification) { real.notify(id, notification); }
}

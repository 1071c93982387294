// Adapter: unnamed.BigTextStyle is androidx.core.app.NotificationCompat.BigTextStyle (bigText written as a field).
package unnamed;

import androidx.core.app.NotificationCompat;

public final class BigTextStyle {
    public CharSequence bigText;
    NotificationCompat.BigTextStyle real() { return new NotificationCompat.BigTextStyle().bigText(bigText); }
}

/*
 * An empty static method behind a private constructor, so a call to prepare changes nothing.
 */
package unnamed;

/**
 * The API-level guard placed before the channel calls of API 26; it does nothing.
 */
public final class NotificationChannelSupport {
    private NotificationChannelSupport() {
    }

    public static void prepare() {
    }
}

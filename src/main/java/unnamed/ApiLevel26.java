package unnamed;

/**
 * R8's API-level outline guard placed before the notification-channel calls of API 26; it does nothing.
 */
public final class ApiLevel26 {
    private ApiLevel26() {
    }

    public static void check() {
    }
}

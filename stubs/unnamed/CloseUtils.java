// Adapter: unnamed.CloseUtils forwards to kotlin.io.CloseableKt (closeFinally, the close of `use`).
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

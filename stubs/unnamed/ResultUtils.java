// Adapter: unnamed.ResultUtils forwards to kotlin.ResultKt (throwOnFailure of a resumed result).
package unnamed;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

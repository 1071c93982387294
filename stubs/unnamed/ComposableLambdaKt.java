// Adapter: forwards unnamed.ComposableLambdaKt.rememberComposableLambda(key, block, composer) to
// androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer,
// changed) with the two constants R8 dropped from every call: tracked = true and changed = 54 (key and
// tracked static). The result is the ComposableLambda, which implements the caller's function type.
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T rememberComposableLambda(int key, T block, Composer composer) {
        // Fixes tracked to true and changed to 54 for every call.
        return (T) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}

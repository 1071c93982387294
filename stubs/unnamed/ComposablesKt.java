// Adapter: unnamed.ComposablesKt is an R8-merged facade; it forwards invalidApplier to
// androidx.compose.runtime.ComposablesKt and rememberScrollState / verticalScroll to
// androidx.compose.foundation.ScrollKt (Kotlin rememberScrollState() and Modifier.verticalScroll(state, enabled)).
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposablesKt {
    private ComposablesKt() {
    }

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }

    /** rememberScrollState() with its initial value omitted (changed 0, defaults mask 1). */
    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /**
     * Modifier.verticalScroll(state, enabled) with flingBehavior and reverseScrolling omitted: the values its
     * (synthetic, so not callable from Java) $default bridge supplies, null and false.
     */
    public static Modifier verticalScroll(Modifier modifier, ScrollState state, boolean enabled) {
        return ScrollKt.verticalScroll(modifier, state, enabled, null, false);
    }
}

// Adapter: i51 is R8's merged facade of androidx.compose.runtime.ComposablesKt and
// androidx.compose.foundation.ScrollKt; it forwards to unnamed.ComposablesKt: c = invalidApplier,
// b = currentCompositeKeyHashCode, e = rememberScrollState(), f = Modifier.verticalScroll(state, enabled).
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class i51 {
    private i51() {
    }

    public static void c() {
        ComposablesKt.invalidApplier();
    }

    public static long b(Composer composer) {
        return composer.getCompositeKeyHashCode();
    }

    public static ScrollState e(Composer composer) {
        return ComposablesKt.rememberScrollState(composer);
    }

    public static Modifier f(Modifier modifier, ScrollState state, boolean enabled) {
        return ComposablesKt.verticalScroll(modifier, state, enabled);
    }
}

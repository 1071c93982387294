// Adapter: androidx.compose.material3.DividerKt as the compiled-form Kotlin files call it (aliased in
// Material3Kt.kt): HorizontalDivider-9IZ8Weo in its compiled form, forwarded to unnamed.DividerKt.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class DividerKtCalls {
    private DividerKtCalls() {
    }

    public static void HorizontalDivider_9IZ8Weo(Modifier modifier, float thickness, long color, Composer composer,
            int changed, int defaults) {
        DividerKt.HorizontalDivider_9IZ8Weo(modifier, thickness, color, composer, changed, defaults);
    }
}

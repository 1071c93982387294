// Adapter: androidx.compose.material3.IconKt as the compiled-form Kotlin files call it (aliased in
// Material3Kt.kt): Icon-ww6aTOc (ImageVector overload) in its compiled form, forwarded to unnamed.IconKt.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconKtCalls {
    private IconKtCalls() {
    }

    public static void Icon_ww6aTOc_3(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        IconKt.Icon_ww6aTOc_3(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}

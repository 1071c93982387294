// Adapter: unnamed.IconKt.Icon_ww6aTOc_3 is androidx.compose.material3.IconKt.Icon-ww6aTOc (ImageVector
// overload) as Java and the compiled Kotlin call it (composer and flags passed explicitly); it passes the
// call on to the composable adapter IconComposables.Icon_ww6aTOc_3, which calls androidx.compose.material3.Icon.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconKt {
    private IconKt() {
    }

    public static void Icon_ww6aTOc_3(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        IconComposables.Icon_ww6aTOc_3(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}

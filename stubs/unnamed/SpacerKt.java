// Adapter: forwards unnamed.SpacerKt.Spacer(composer, modifier) to
// androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, changed) with the changed value
// R8 dropped as constant (6: the modifier is static).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SpacerKt {
    private SpacerKt() {
    }

    public static void Spacer(Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 6);
    }
}

// Adapter: unnamed.yy1 is androidx.compose.foundation.layout.SpacerKt; yy1.a(composer, modifier) is
// Spacer(modifier) in its compiled form, arguments as R8 ordered them, with the changed flags R8 dropped
// as constant (0: the modifier is compared).
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class yy1 {
    private yy1() {
    }

    public static void a(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}

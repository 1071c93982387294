// Adapter: forwards unnamed.BoxKt to androidx.compose.foundation.layout.BoxKt: maybeCachedBoxMeasurePolicy
// (Kotlin @PublishedApi internal, so this adapter is Java) and the content-less Box(modifier). BoxLayout,
// Boxes, BoxPolicies and j60 (R8's name) forward to it.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxKt {
    private BoxKt() {
    }

    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void Box(Modifier modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }
}

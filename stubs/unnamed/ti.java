// Adapter: ti is R8's name of androidx.compose.animation.core.AnimateAsStateKt; b = animateFloatAsState
// (a composable called with the caller's composer, so this adapter is Java). R8 dropped the
// visibilityThreshold and finishedListener arguments, which the caller's defaults mask marks as omitted;
// placeholders stand in their places and the masks are passed on unchanged.
package unnamed;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class ti {
    private ti() {
    }

    public static State<Float> b(float targetValue, AnimationSpec<Float> animationSpec, String label, Composer composer, int changed,
            int defaults) {
        // Where defaults leaves their bits unset, 0.0F (not the library's 0.01F) and null apply.
        return AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, 0.0F, label, null, composer, changed, defaults);
    }
}

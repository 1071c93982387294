// Adapter: unnamed.jx5 is Coil's AsyncImageKt (coil.compose.AsyncImage, the 12-parameter overload):
// jx5.a(model, contentDescription, modifier, onState, contentScale, composer, changed, defaults) with the
// arguments R8 dropped (transform, alignment, alpha, colorFilter, filterQuality, clipToBounds,
// modelEqualityDelegate, the second changed word), which every caller leaves to their defaults through the
// mask; the same call as unnamed.AsyncImages.asyncImage, which it is passed to.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImagePainter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class jx5 {
    private jx5() {
    }

    public static void a(Object model, String contentDescription, Modifier modifier,
            Function1<? super AsyncImagePainter.State, Unit> onState, ContentScale contentScale, Composer composer,
            int changed, int defaults) {
        AsyncImages.asyncImage(model, contentDescription, modifier, onState, contentScale, composer, changed, defaults);
    }
}

// Adapter: AsyncImages.asyncImage is coil.compose.AsyncImageKt.AsyncImage-gl8XCv8 (model, contentDescription,
// modifier, transform, onState, alignment, contentScale, ... as the callers' defaults masks count them) with the
// arguments R8 dropped as constant removed. It passes the call on to AsyncImageComposables.AsyncImage; the one
// omitted parameter a caller can leave to its default is contentScale (bit 6 of the mask: ContentScale.Fit).
// The callers' changed flags describe the real parameter layout, so none are passed on (0: compare all).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImagePainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncImages {
    private AsyncImages() {
    }

    public static void asyncImage(Object model, String contentDescription, Modifier modifier,
            Function1<? super AsyncImagePainter.State, Unit> onState, ContentScale contentScale, Composer composer, int changed, int defaults) {
        // Only bit 0x40 of defaults is read; any other set bit passes the argument on as given,
        // where the library would substitute that parameter's default.
        ContentScale scale = (defaults & 0x40) != 0 ? ContentScale.Companion.getFit() : contentScale;
        AsyncImageComposables.AsyncImage(model, contentDescription, modifier, onState, scale, composer, 0);
    }

    /** Another spelling of asyncImage. */
    public static void image(Object model, String contentDescription, Modifier modifier,
            Function1<? super AsyncImagePainter.State, Unit> onState, ContentScale contentScale, Composer composer, int changed, int defaults) {
        asyncImage(model, contentDescription, modifier, onState, contentScale, composer, changed, defaults);
    }
}

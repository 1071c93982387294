// Adapter: LazyLists.lazyRow is androidx.compose.foundation.lazy.LazyDslKt.LazyRow (a composable called with
// the caller's composer, so this adapter is Java). R8 dropped one of the two Boolean arguments; the caller's
// defaults mask marks both as omitted (bits 3 and 7), so a placeholder stands in for the dropped one and the
// masks are passed on unchanged.
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyLists {
    private LazyLists() {
    }

    public static void lazyRow(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, FlingBehavior flingBehavior,
            boolean reverseLayout, OverscrollEffect overscrollEffect, Function1<? super LazyListScope, Unit> content, Composer composer,
            int changed, int defaults) {
        LazyDslKt.LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, true,
                overscrollEffect, content, composer, changed, defaults);
    }
}

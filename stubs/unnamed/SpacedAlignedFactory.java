// Adapter: reads the alignment of an androidx.compose.foundation.layout.Arrangement.SpacedAligned (the class is
// Kotlin-internal, so this is Java), for unnamed.SpacingAlignment.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

final class SpacedAlignedFactory {
    private SpacedAlignedFactory() {
    }

    /** The alignment lambda of a SpacedAligned arrangement. */
    static Function2<Integer, LayoutDirection, Integer> alignmentOf(Arrangement.HorizontalOrVertical arrangement) {
        return ((Arrangement.SpacedAligned) arrangement).getAlignment();
    }
}

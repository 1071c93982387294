// Adapter: other names of androidx.compose.foundation.layout.BoxKt, forwarding to unnamed.BoxKt.
// j60 is R8's name: d = maybeCachedBoxMeasurePolicy, a = Box(modifier).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object BoxLayout {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = BoxKt.Box(modifier, composer, changed)
}

object Boxes {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) = BoxKt.Box(modifier, composer, changed)
}

object j60 {
    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) = BoxKt.Box(modifier, composer, changed)
}

// Adapter: RowLayout is another name of androidx.compose.foundation.layout.RowKt.rowMeasurePolicy,
// forwarding to unnamed.RowKt.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowLayout {
    @JvmStatic
    fun <P : MeasurePolicy> rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical,
        composer: Composer, changed: Int): P = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
}

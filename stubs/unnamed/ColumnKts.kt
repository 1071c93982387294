// Adapter: other names of androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy, forwarding to
// unnamed.ColumnKt: Columns / ColumnLayout (columnMeasurePolicy, measurePolicy) and vj0.a (R8's name).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object Columns {
    /**
     * Unlike the real one, which returns MeasurePolicy, the caller picks P; the unchecked cast
     * makes a wrong P throw ClassCastException at the caller.
     */
    @JvmStatic
    fun <P : MeasurePolicy> columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal,
        composer: Composer, changed: Int): P = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}

object ColumnLayout {
    @JvmStatic
    fun <P : MeasurePolicy> columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal,
        composer: Composer, changed: Int): P = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)

    @JvmStatic
    fun measurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal,
        composer: Composer, changed: Int): MeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}

object vj0 {
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal,
        composer: Composer, changed: Int): MeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}

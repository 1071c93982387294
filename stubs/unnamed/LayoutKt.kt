// Adapter: the layout names of foundation-layout and ui under their R8 names.
// ze5 RowKt.rowMeasurePolicy (through unnamed.RowKt); c73 the LayoutWeightElement(weight, fill) of
// Modifier.weight (unnamed.LayoutWeight); zh2.b(scope, modifier, weight) RowScope.weight(weight) (its
// $default, fill = true).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

typealias c73 = LayoutWeight

object ze5 {
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
}

object zh2 {
    @JvmStatic
    fun b(scope: RowScope, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }
}

typealias WeightModifier = LayoutWeight

/** rowMeasurePolicy (RowKt) */
object RowPolicies {
    @JvmStatic
    fun rowPolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ze5.a(horizontalArrangement, verticalAlignment, composer, changed)

    @JvmStatic
    fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ze5.a(horizontalArrangement, verticalAlignment, composer, changed)
}

/** columnMeasurePolicy (ColumnKt) */
object ColumnPolicies {
    @JvmStatic
    fun columnPolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        vj0.a(verticalArrangement, horizontalAlignment, composer, changed)

    @JvmStatic
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        vj0.a(verticalArrangement, horizontalAlignment, composer, changed)
}

/** maybeCachedBoxMeasurePolicy (BoxKt) */
object BoxPolicies {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = j60.d(alignment, propagateMinConstraints)

    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = j60.d(alignment, propagateMinConstraints)
}

/** RowScopeInstance: weight(modifier, weight, fill) is RowScope.weight. */
object WeightedRowScope {
    val INSTANCE: WeightedRowScope get() = this

    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(df5.a) { modifier.weight(weight, fill) }
}

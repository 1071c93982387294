// Adapter: forwards unnamed.ColumnKt.columnMeasurePolicy to androidx.compose.foundation.layout.ColumnKt.
// The real function is declared to return MeasurePolicy but always returns a ColumnMeasurePolicy; R8
// narrowed the declared type, and the caller's type is handed back unchanged here.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnKt {
    private ColumnKt() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends MeasurePolicy> P columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return (P) androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}

// Adapter: forwards unnamed.RowKt.rowMeasurePolicy to androidx.compose.foundation.layout.RowKt.
// The real function is declared to return MeasurePolicy but always returns a RowMeasurePolicy; R8
// narrowed the declared type, and the caller's type is handed back unchanged here.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowKt {
    private RowKt() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends MeasurePolicy> P rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement,
            Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return (P) androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}

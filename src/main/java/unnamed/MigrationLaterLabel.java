/*
 * Adapts the Later label content to a three-argument composable function. The language flag is
 * fixed when the object is built and is passed on, with the scope, composer and changed flags, to
 * the dialog's laterLabel.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.oblelix.tv.ui.components.SyncMigrationChoiceDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The migration dialog's "Later" button label. Kind 0 draws it in the language
 * the captured flag selects (true: Arabic).
 */
public final class MigrationLaterLabel implements Function3<RowScope, Composer, Integer, Unit> {
    private final boolean ar;
    private final int kind;

    public MigrationLaterLabel(boolean ar, int kind) {
        this.ar = ar;
        this.kind = kind;
    }

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer changed) {
        if (kind == 0) {
            return SyncMigrationChoiceDialogKt.laterLabel(ar, rowScope, composer, changed);
        }
        // Kinds other than 0 throw when the label is drawn.
        throw new IllegalStateException("MigrationLaterLabel: no label of kind " + kind);
    }
}

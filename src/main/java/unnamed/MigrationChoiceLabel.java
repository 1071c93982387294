/*
 * Adapts the choice button's label content to a three-argument Kotlin function. It passes the
 * captured choice, the row scope, the composer and the changed flags to the dialog's label
 * composable.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.oblelix.tv.service.SyncBootstrap;
import com.oblelix.tv.ui.components.SyncMigrationChoiceDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The migration dialog's choice-button label. Kind 0 draws the choice's name.
 */
public final class MigrationChoiceLabel implements Function3<RowScope, Composer, Integer, Unit> {
    /**
     * Typed Object and cast to SyncBootstrap.Choice only at draw time, so a wrong object throws
     * ClassCastException there.
     */
    private final Object captured;
    private final int kind;

    public MigrationChoiceLabel(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer changed) {
        if (kind == 0) {
            return SyncMigrationChoiceDialogKt.choiceLabel((SyncBootstrap.Choice) captured, rowScope, composer, changed);
        }
        // Any other kind throws when the label is drawn.
        throw new IllegalStateException("MigrationChoiceLabel: no label of kind " + kind);
    }
}

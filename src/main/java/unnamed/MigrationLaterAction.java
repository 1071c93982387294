/*
 * Adapts the Later click to a no-argument function that passes the captured SyncService to the
 * dialog's dismissLater helper.
 */
package unnamed;

import com.oblelix.tv.service.SyncService;
import com.oblelix.tv.ui.components.SyncMigrationChoiceDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The migration dialog's "Later" action. Kind 0 dismisses the pending choice.
 */
public final class MigrationLaterAction implements Function0<Unit> {
    /**
     * Cast to SyncService only when the button is clicked, so a wrong object fails at that moment
     * with a ClassCastException.
     */
    private final Object captured;
    private final int kind;

    public MigrationLaterAction(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            return SyncMigrationChoiceDialogKt.dismissLater((SyncService) captured);
        }
        throw new IllegalStateException("MigrationLaterAction: no action of kind " + kind);
    }
}

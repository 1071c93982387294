/*
 * Holds the dialog's arguments so the composer can call the dialog again on recomposition.
 * Invoking it forwards those arguments, with the force flags, to restartNoteletReleaseNotesDialog.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.oblelix.tv.ui.components.NoteletDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of NoteletDialogKt.NoteletReleaseNotesDialog: recomposes the dialog
 * with the version, notes, changed flags and defaults mask it was given.
 */
public final class NoteletReleaseNotesDialogRestart implements Function2<Composer, Integer, Unit> {
    private final String version;
    private final int changed;
    private final int defaults;
    /**
     * A raw List, passed through as it is.
     */
    private final List notes;

    public NoteletReleaseNotesDialogRestart(String version, int changed, int defaults, List notes) {
        this.version = version;
        this.changed = changed;
        this.defaults = defaults;
        this.notes = notes;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // The argument order differs from the constructor's: notes comes second here, before
        // changed and defaults.
        return NoteletDialogKt.restartNoteletReleaseNotesDialog(version, notes, changed, defaults, composer, force);
    }
}

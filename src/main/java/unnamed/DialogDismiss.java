/*
 * Adapts a dismiss request to a no-argument Kotlin function. Kind 0 casts the captured state to
 * MutableState and hands it to the shelf's dismiss helper.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.oblelix.tv.ui.components.ContinueWatchingShelfKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Synthetic lambda class: a dialog's dismiss request, picked by kind. Kind 0 closes the
 * continue-watching options dialog by clearing its item state.
 */
public final class DialogDismiss implements Function0<Unit> {
    private final int kind;
    private final Object state;

    public DialogDismiss(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            return ContinueWatchingShelfKt.dismissDialog((MutableState) state);
        }
        // Other kinds throw, so a wrongly built dismiss fails the first time the dialog asks to
        // close.
        throw new IllegalStateException("DialogDismiss: no dismiss of kind " + kind);
    }
}

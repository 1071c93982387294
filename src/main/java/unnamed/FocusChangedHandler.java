/*
 * Adapts a focus callback to a one-argument Kotlin function. Kind 0 casts the captured state to a
 * raw MutableState and passes it, together with the new focus state, to the shelf's handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.oblelix.tv.ui.components.ContinueWatchingShelfKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Synthetic lambda class: a focus-change handler, picked by kind. Kind 0 is the continue-watching
 * dialog button's, which copies isFocused into the button's focused state.
 */
public final class FocusChangedHandler implements Function1<FocusState, Unit> {
    private final int kind;
    private final Object state;

    public FocusChangedHandler(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Unit invoke(FocusState focusState) {
        if (kind == 0) {
            return ContinueWatchingShelfKt.handleFocusChange((MutableState) state, focusState);
        }
        // Other kinds throw on the first focus change, so a wrongly built handler shows up as soon
        // as focus moves.
        throw new IllegalStateException("FocusChangedHandler: no handler of kind " + kind);
    }
}

/*
 * Adapts a focus-change callback to a one-argument Kotlin function. It forwards the focus state
 * and the captured card state to TVFocusableCard's handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.oblelix.tv.ui.components.TVFocusableCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The focus-change handlers grouped under one class, picked by kind. Kind 2 is
 * TVFocusableCard's handler, which copies FocusState.isFocused into the card's focused state.
 */
public final class CardFocusHandler implements Function1<FocusState, Unit> {
    /**
     * Held as Object and cast to a raw MutableState only when invoked, so an object of the wrong
     * type surfaces as a ClassCastException at the first focus change.
     */
    private final Object state;
    private final int kind;

    public CardFocusHandler(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke(FocusState focusState) {
        if (kind == 2) {
            return TVFocusableCardKt.handleFocusChange((MutableState) state, focusState);
        }
        throw new IllegalStateException("CardFocusHandler: no focus handler of kind " + kind);
    }
}

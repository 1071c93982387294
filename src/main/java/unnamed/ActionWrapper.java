/*
 * Routes a no-argument invoke to the continue-watching shelf's click helper, passing the wrapped
 * action, and chooses that target by the stored kind.
 */
package unnamed;

import com.oblelix.tv.ui.components.ContinueWatchingShelfKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Synthetic lambda class: a click action wrapped for a modifier, picked by kind. Kind 2 is the
 * continue-watching dialog button's click, which runs the button's onClick.
 */
public final class ActionWrapper implements Function0<Unit> {
    private final Function0<?> action;
    private final int kind;

    public ActionWrapper(Function0<?> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 2) {
            return ContinueWatchingShelfKt.invokeClick(action);
        }
        // Any kind but 2 throws instead of returning, so a wrongly built wrapper fails on its
        // first click.
        throw new IllegalStateException("ActionWrapper: no action of kind " + kind);
    }
}

/*
 * A stateless composable lambda: invoking it with a composer and changed flags draws the
 * public-profile dialog's close icon through PublicProfileCloseIcon.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.oblelix.tv.ui.components.PublicProfileCloseIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda class of the public-profile dialog, picked by kind. Kind 0 is the close button's
 * icon: PublicProfileCloseIcon's gray "Close" icon.
 */
public final class CloseIconLambda implements Function2<Composer, Integer, Unit> {
    private final int kind;

    public CloseIconLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (kind == 0) {
            return PublicProfileCloseIcon.invokeContent(composer, changed);
        }
        // Every kind other than 0 throws, so only the close icon can be built from this class.
        throw new IllegalStateException("CloseIconLambda: no content of kind " + kind);
    }
}

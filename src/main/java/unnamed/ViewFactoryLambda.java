/*
 * Adapts the cast button's view factory to a one-argument Kotlin function: given a Context, kind 0
 * returns the MediaRouteButton that CastButtonKt builds.
 */
package unnamed;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

import com.oblelix.tv.ui.components.CastButtonKt;

import kotlin.jvm.functions.Function1;

/**
 * Compose lambda class: an AndroidView factory, picked by kind. Kind 0 builds the cast button
 * (CastButtonKt.buildCastButton).
 */
public final class ViewFactoryLambda implements Function1<Context, MediaRouteButton> {
    private final int kind;

    public ViewFactoryLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public MediaRouteButton invoke(Context context) {
        if (kind == 0) {
            return CastButtonKt.buildCastButton(context);
        }
        // Other kinds throw, so a wrongly built factory fails when the view is first created.
        throw new IllegalStateException("ViewFactoryLambda: no view factory of kind " + kind);
    }
}

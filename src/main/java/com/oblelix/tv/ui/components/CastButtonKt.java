/*
 * Embeds a cast MediaRouteButton in Compose. CastButton hosts an Android view through AndroidView,
 * using a factory kept in the composition. Only when a tint is given does it add an update that
 * recolours the icon through applyTint. restartCastButton re-runs CastButton when its scope is
 * invalidated. buildCastButton and createCastButton make a MediaRouteButton and wire it with
 * CastButtonFactory.
 */
package com.oblelix.tv.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import com.google.android.gms.cast.framework.CastButtonFactory;
import unnamed.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.compose.ui.Modifier;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SizeModifiers;
import kotlin.Unit;
import unnamed.ViewFactoryLambda;

public final class CastButtonKt {
    
    public static final void CastButton(@org.jetbrains.annotations.NotNull()
    Modifier modifier, @org.jetbrains.annotations.Nullable()
    java.lang.Integer tintColor, @org.jetbrains.annotations.Nullable()
    Composer $composer, int $changed, int $default) {
        Composer composer = $composer.startRestartGroup(480711431);
        int modifierDefault = $default & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // The body is skipped only when the low two bits equal 2, that is, the modifier is
        // unchanged and no forced run was asked for.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                // Bit 0 of $default gives the modifier a 40 by 40 size.
                modifier = SizeModifiers.size(Modifier.Companion, 40.0F);
            }
            Modifier currentModifier = modifier;
            if (($default & 2) != 0) {
                // Bit 1 of $default means the tint was omitted, which is treated as no tint.
                tintColor = null;
            }
            // The view factory is remembered so the cast button is created once
            Object factory = composer.rememberedValue();
            // getEmpty marks a slot with nothing stored yet, and only then is a new factory
            // created and saved.
            if (factory == Composer.Companion.getEmpty()) {
                factory = new ViewFactoryLambda(0);
                composer.updateRememberedValue(factory);
            }
            // A tint colours the button's cast icon; without one the update is omitted (bit 4).
            Integer tint = tintColor;
            Function1<MediaRouteButton, Unit> update = tint == null ? null : button -> applyTint(button, tint);
            // dirty << 3 & 0x70 moves the modifier's bits into AndroidView's second parameter
            // slot, and 6 marks the factory in the first slot as static.
            AndroidView_androidKt.AndroidView((Function1) factory, currentModifier, update, composer, dirty << 3 & 0x70 | 6, tint == null ? 4 : 0);
            modifier = currentModifier;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            Integer finalTintColor = tintColor;
            scope.updateScope((nextComposer, force) -> restartCastButton(finalModifier, finalTintColor, $changed, $default, nextComposer, (int) force));
        }
    }
    
    /**
     * Creates a media route button set up for casting; setup failures are only logged.
     */
    private static final MediaRouteButton createCastButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        MediaRouteButton button = new MediaRouteButton(context);
        try {
            // If CastButtonFactory throws, the exception is printed and the button is still
            // returned, possibly not wired for casting.
            CastButtonFactory.setUpMediaRouteButton(context, button);
            return button;
        } catch (Exception e) {
            e.printStackTrace();
            return button;
        }
    }
    
    /**
     * Gives the button the cast icon of its theme, tinted.
     */
    private static final Unit applyTint(MediaRouteButton button, int tint) {
        // Reads the static external-route drawable through the theme's mediaRouteButtonStyle, then
        // recycles the TypedArray at once.
        TypedArray attributes = button.getContext().obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton,
                androidx.mediarouter.R.attr.mediaRouteButtonStyle, 0);
        Drawable icon = attributes.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawableStatic);
        attributes.recycle();
        if (icon != null) {
            // Wrapping and mutating gives this button its own drawable state, so the tint does not
            // reach other users of the same resource.
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, tint);
            button.setRemoteIndicatorDrawable(icon);
        }
        return Unit.INSTANCE;
    }
    
    private static final Unit restartCastButton(Modifier modifier, Integer tintColor, int changed, int defaults, Composer composer, int force) {
        // Re-enters CastButton with the captured arguments and the original defaults. The caller's
        // flags are passed with bit 0 set, through ChangedFlags.update.
        CastButton(modifier, tintColor, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }
    
    /**
     * Public entry point; only delegates to createCastButton.
     */
    public static MediaRouteButton buildCastButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        return createCastButton(context);
    }
    
    public CastButtonKt() {
        super();
    }
}

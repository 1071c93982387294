/*
 * Holds the composable content used for the public profile dialog's close button. The static block
 * builds one ComposableLambda around a CloseIconLambda, and getCloseIcon returns it. drawCloseIcon
 * is the drawing body, reached through invokeContent: it draws the gray Close icon unless the
 * composer may skip it.
 */
package com.oblelix.tv.ui.components;

import unnamed.IconKt;

import unnamed.CloseIcon;
import unnamed.CloseIconLambda;
import unnamed.ColorValue;
import unnamed.ComposableLambda;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds one composable lambda for the dialog's close icon, created once and shared by all callers.
 */
public final class PublicProfileCloseIcon {
    @org.jetbrains.annotations.NotNull()
    public static final com.oblelix.tv.ui.components.PublicProfileCloseIcon INSTANCE = new com.oblelix.tv.ui.components.PublicProfileCloseIcon();
    /**
     * Assigned once in the static block and never reassigned, so every caller shares the same
     * lambda.
     */
    @org.jetbrains.annotations.NotNull()
    private static Function2<Composer, Integer, Unit> closeIcon;
    
    static {
        CloseIconLambda content = new CloseIconLambda(0);
        // Built in the static initializer, so getLambda always returns the same instance.
        closeIcon = new ComposableLambda(-929828996, content, false);
    }
    
    /**
     * The entry point that forwards the composer and flags to drawCloseIcon.
     */
    public static Unit invokeContent(Composer composer, int changed) {
        return drawCloseIcon(composer, changed);
    }
    
    private static final Unit drawCloseIcon(Composer $composer, int $changed) {
        // Draws a gray close icon with the content description "Close", unless the composer allows
        // the call to be skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            IconKt.Icon_ww6aTOc_3(CloseIcon.getImage(), "Close", null, ColorValue.GRAY, $composer, 3120, 4);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Function2<Composer, Integer, Unit> getCloseIcon() {
        // Returns the lambda that PublicProfileDialog casts and passes as IconButton content.
        return closeIcon;
    }
}

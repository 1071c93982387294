/*
 * Supplies one composable lambda whose body draws nothing: the static initializer wraps an
 * EmptyContentLambda in a ComposableLambda, getEmptyConfirmButton returns that object, and
 * invokeContent runs the empty body directly through drawNothing.
 */
package com.oblelix.tv.ui.components;

import unnamed.ComposableLambda;
import androidx.compose.runtime.Composer;
import unnamed.EmptyContentLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds one empty composable lambda for the dialog, created once and shared by all callers.
 */
public final class SyncMigrationEmptyConfirmButton {
    /**
     * getEmptyConfirmButton is an instance method, so callers go through this instance, though the
     * field it reads is static.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.oblelix.tv.ui.components.SyncMigrationEmptyConfirmButton INSTANCE = new com.oblelix.tv.ui.components.SyncMigrationEmptyConfirmButton();
    @org.jetbrains.annotations.NotNull()
    private static Function2<Composer, Integer, Unit> emptyConfirmButton;
    
    static {
        EmptyContentLambda content = new EmptyContentLambda();
        // Built in the static initializer, so getLambda always returns the same instance.
        emptyConfirmButton = new ComposableLambda(292248106, content, false);
    }
    
    public static Unit invokeContent(Composer composer, int changed) {
        return drawNothing(composer, changed);
    }
    
    private static final Unit drawNothing(Composer $composer, int $changed) {
        // Empty content: only skips when nothing changed
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // For example, changed = 2 passes false and 0 to shouldExecute, while changed = 1
            // passes true and 1.
            $composer.skipToGroupEnd();
        }
        // Neither branch emits anything, so this content always draws nothing.
        return Unit.INSTANCE;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Function2<Composer, Integer, Unit> getEmptyConfirmButton() {
        return emptyConfirmButton;
    }
}

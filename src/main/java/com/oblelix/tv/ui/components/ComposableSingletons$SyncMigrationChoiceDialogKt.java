package com.oblelix.tv.ui.components;

import unnamed.ComposableLambda;
import unnamed.Composer;
import unnamed.EmptyContentLambda;
import unnamed.Function2;
import unnamed.Unit;

/**
 * Holds one empty composable lambda for the dialog, created once and shared by all callers.
 */
public final class ComposableSingletons$SyncMigrationChoiceDialogKt {
    @org.jetbrains.annotations.NotNull()
    public static final com.oblelix.tv.ui.components.ComposableSingletons$SyncMigrationChoiceDialogKt INSTANCE = new com.oblelix.tv.ui.components.ComposableSingletons$SyncMigrationChoiceDialogKt();
    @org.jetbrains.annotations.NotNull()
    private static unnamed.Function2<unnamed.Composer, java.lang.Integer, unnamed.Unit> lambda292248106;
    
    static {
        EmptyContentLambda content = new EmptyContentLambda();
        // Built in the static initializer, so getLambda always returns the same instance.
        lambda292248106 = new ComposableLambda(292248106, content, false);
    }
    
    public static Unit invokeContent(Composer composer, int changed) {
        return lambda_292248106$lambda$0(composer, changed);
    }
    
    private static final unnamed.Unit lambda_292248106$lambda$0(unnamed.Composer $composer, int $changed) {
        // Empty content: only skips when nothing changed
        if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            $composer.skipToGroupEnd();
        }
        // Neither branch emits anything, so this content always draws nothing.
        return Unit.INSTANCE;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final unnamed.Function2<unnamed.Composer, java.lang.Integer, unnamed.Unit> getLambda$292248106$app() {
        return lambda292248106;
    }
}

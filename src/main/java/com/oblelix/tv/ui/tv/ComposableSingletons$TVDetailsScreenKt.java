package com.oblelix.tv.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ComposableLambda;

/**
 * The static composable lambdas of the details item (TVDetailsScreenKt.3.kt): the content of the back button of
 * the wide layout and of the narrow one, both the white back arrow (TVDetailsScreenKt.DetailsBackArrow).
 */
public final class ComposableSingletons$TVDetailsScreenKt {
    public static final ComposableSingletons$TVDetailsScreenKt INSTANCE = new ComposableSingletons$TVDetailsScreenKt();
    private static final Function2<Composer, Integer, Unit> wideBack =
            new ComposableLambda(-1325619127, (Function2<Composer, Integer, Unit>) ComposableSingletons$TVDetailsScreenKt::backArrow, false);
    private static final Function2<Composer, Integer, Unit> narrowBack =
            new ComposableLambda(-1957912201, (Function2<Composer, Integer, Unit>) ComposableSingletons$TVDetailsScreenKt::backArrow, false);

    private static Unit backArrow(Composer composer, Integer changed) {
        TVDetailsScreenKt.DetailsBackArrow(composer, changed);
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1325619127$app() {
        return wideBack;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1957912201$app() {
        return narrowBack;
    }
}

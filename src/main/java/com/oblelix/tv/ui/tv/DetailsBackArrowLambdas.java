/*
 * Keeps two ComposableLambda wrappers, built when the class loads, that share one body, backArrow,
 * which calls TVDetailsScreenKt.DetailsBackArrow with the given composer and flags; getWideBack
 * and getNarrowBack hand out those same two objects on every call.
 */
package com.oblelix.tv.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ComposableLambda;

/**
 * The content of the details item's back buttons, in the wide layout and in the narrow one: both the
 * white back arrow (TVDetailsScreenKt.DetailsBackArrow).
 */
public final class DetailsBackArrowLambdas {
    public static final DetailsBackArrowLambdas INSTANCE = new DetailsBackArrowLambdas();
    /**
     * The two wrappers differ only in the number passed first, so they are separate objects that
     * draw the same thing.
     */
    private static final Function2<Composer, Integer, Unit> wideBack =
            new ComposableLambda(-1325619127, (Function2<Composer, Integer, Unit>) DetailsBackArrowLambdas::backArrow, false);
    private static final Function2<Composer, Integer, Unit> narrowBack =
            new ComposableLambda(-1957912201, (Function2<Composer, Integer, Unit>) DetailsBackArrowLambdas::backArrow, false);

    private static Unit backArrow(Composer composer, Integer changed) {
        TVDetailsScreenKt.DetailsBackArrow(composer, changed);
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getWideBack() {
        return wideBack;
    }

    public final Function2<Composer, Integer, Unit> getNarrowBack() {
        return narrowBack;
    }
}

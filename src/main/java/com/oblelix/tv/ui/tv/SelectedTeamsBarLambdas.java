package com.oblelix.tv.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ComposableLambda;

/**
 * The static composable lambda of the team picker's selected-teams bar (SelectedTeamsBarItemContent): the content
 * of a selected team's remove button, the close icon (SelectedTeamRemoveIconKt.SelectedTeamRemoveIcon).
 */
public final class SelectedTeamsBarLambdas {
    public static final SelectedTeamsBarLambdas INSTANCE = new SelectedTeamsBarLambdas();
    private static final Function2<Composer, Integer, Unit> removeIcon =
            new ComposableLambda(1163087903, (Function2<Composer, Integer, Unit>) SelectedTeamsBarLambdas::close, false);

    private static Unit close(Composer composer, Integer changed) {
        SelectedTeamRemoveIconKt.SelectedTeamRemoveIcon(composer, changed);
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getRemoveIcon() {
        return removeIcon;
    }
}

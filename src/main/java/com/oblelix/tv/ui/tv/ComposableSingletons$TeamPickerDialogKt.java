package com.oblelix.tv.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ComposableLambda;

/**
 * The static composable lambda of the team picker's selected-teams bar (SelectedTeamsBarItemContent): the content
 * of a selected team's remove button, the close icon (SelectedTeamRemoveIconKt.SelectedTeamRemoveIcon).
 */
public final class ComposableSingletons$TeamPickerDialogKt {
    public static final ComposableSingletons$TeamPickerDialogKt INSTANCE = new ComposableSingletons$TeamPickerDialogKt();
    private static final Function2<Composer, Integer, Unit> removeIcon =
            new ComposableLambda(1163087903, (Function2<Composer, Integer, Unit>) ComposableSingletons$TeamPickerDialogKt::close, false);

    private static Unit close(Composer composer, Integer changed) {
        SelectedTeamRemoveIconKt.SelectedTeamRemoveIcon(composer, changed);
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1163087903$app() {
        return removeIcon;
    }
}

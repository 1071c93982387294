/*
 * A Function0 card action that binds one continue-watching item to the shared dialog state.
 * Calling it writes that item through ContinueWatchingShelfKt.setActiveDialogItem, so anything
 * reading that state then sees this item. ContinueWatchingCardContent remembers one of these per
 * card.
 */
package com.oblelix.tv.ui.components;

import com.oblelix.tv.data.models.ContinueWatchingItem;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ContinueWatchingOptionsAction implements Function0 {
    final ContinueWatchingItem item;
    final MutableState<ContinueWatchingItem> activeDialogItem;

    /**
     * Card action that opens the options dialog by storing this item as the active dialog item in
     * the shared state.
     */
    public ContinueWatchingOptionsAction(ContinueWatchingItem continueWatchingItem,
            MutableState<ContinueWatchingItem> mutableState) {
        item = continueWatchingItem;
        activeDialogItem = mutableState;
    }

    /**
     * The dialog state holds at most one item, so a later call replaces any item already shown.
     */
    public final void openDialog() {
        ContinueWatchingShelfKt.setActiveDialogItem(activeDialogItem, item);
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE because Function0 must return an object, even when it wraps a Unit
        // action.
        openDialog();
        return Unit.INSTANCE;
    }
}

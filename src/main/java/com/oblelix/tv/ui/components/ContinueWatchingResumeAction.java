/*
 * A Function0 card action that binds one continue-watching item to the resume callback. Calling it
 * passes that fixed item to onResumeClick. ContinueWatchingCardContent remembers one of these per
 * card and rebuilds it when the callback or the item changes.
 */
package com.oblelix.tv.ui.components;

import com.oblelix.tv.data.models.ContinueWatchingItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ContinueWatchingResumeAction implements Function0 {
    final Function1<ContinueWatchingItem, Unit> onResumeClick;
    final ContinueWatchingItem item;

    /**
     * Card tap action that resumes this item directly through onResumeClick, without opening the
     * options dialog.
     */
    public ContinueWatchingResumeAction(
            Function1<? super ContinueWatchingItem, Unit> onResumeClick, ContinueWatchingItem continueWatchingItem) {
        // The cast narrows the wildcard type for storage. Only item is ever passed to the
        // callback, and the declared consumer type accepts that item.
        this.onResumeClick = (Function1<ContinueWatchingItem, Unit>) onResumeClick;
        item = continueWatchingItem;
    }

    /**
     * The item is fixed when the object is built, so a recreated card gets a new instance.
     */
    public final void resume() {
        onResumeClick.invoke(item);
    }

    @Override
    public Object invoke() {
        resume();
        return Unit.INSTANCE;
    }
}

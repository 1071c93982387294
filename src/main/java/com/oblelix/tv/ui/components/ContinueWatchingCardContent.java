/*
 * The per-index item content that a lazy row calls for each continue-watching card. It reads the
 * item at the index and remembers two Function0 actions for it. ContinueWatchingResumeAction calls
 * onResumeClick, and ContinueWatchingOptionsAction stores the item in activeDialogItem. Both
 * actions are passed to ContinueWatchingCard. The four-argument invoke unboxes the generic call,
 * and the typed invoke uses the changed flags to decide whether the card can be skipped.
 */
package com.oblelix.tv.ui.components;

import com.oblelix.tv.data.models.ContinueWatchingItem;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.Unit;

/**
 * Composes one card of the row. It looks up the item by index and wires its tap action to resume
 * and its second action to the options dialog.
 */
public final class ContinueWatchingCardContent implements Function4 {
    final java.util.List items;
    /**
     * Shared state holding the item whose options dialog is open; the options action writes to it.
     */
    final MutableState activeDialogItem;
    final Function1 onResumeClick;

    /**
     * Captures the callback and the dialog state once for all cards. items must be the same list
     * whose size was given to the row.
     */
    public ContinueWatchingCardContent(java.util.List list, Function1 onResumeClick, MutableState mutableState) {
        items = list;
        this.onResumeClick = onResumeClick;
        activeDialogItem = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments arrive boxed through the generic Function4 signature, in this order: item
        // scope, index, composer and flags.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    /**
     * changed uses the same 3-bit slots as the shelf, one for the item scope and one for the
     * index.
     */
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller leaves the scope slot (bits 1 and 2) at zero, the composer compares the
        // scope now. It sets 4 when the scope differs and 2 when it is the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index slot works the same way (bits 4 and 5): 32 when the index differs from last
        // time, 16 when it is equal.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skips only when bit 0 is clear and both the scope and the index are reported unchanged.
        // 0x93 keeps bit 0 plus each slot's low bit, and 146 is the unchanged pattern.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The index comes from the row and is bounded by the size passed to items, so it stays
            // within items as long as that list is not changed during composition.
            ContinueWatchingItem item = (ContinueWatchingItem) items.get(index);
            composer.startReplaceGroup(633668320);
            // The resume action is rebuilt when the callback compares unequal or when a different
            // item instance sits at this index.
            boolean resumeChanged = composer.changed(onResumeClick) | composer.changedInstance(item);
            // Remembered slots are read in a fixed order, the resume action first and the options
            // action second. Reordering these reads would pair each action with the other's stored
            // value.
            Object rememberedValue = composer.rememberedValue();
            // Empty marks a slot that has never been written, which means this is the first
            // composition at this position.
            Object empty = Composer.Companion.getEmpty();
            if (resumeChanged || rememberedValue == empty) {
                rememberedValue = new ContinueWatchingResumeAction(onResumeClick, item);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onResume = (Function0) rememberedValue;
            // The dialog opener depends only on the item, because the dialog state object never
            // changes.
            boolean itemChanged = composer.changedInstance(item);
            Object rememberedValue2 = composer.rememberedValue();
            if (itemChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ContinueWatchingOptionsAction(item,
                        activeDialogItem);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The replace group wraps the remembered actions, so a different item at this index
            // starts from fresh slots.
            ContinueWatchingCardKt.ContinueWatchingCard(item, onResume, (Function0) rememberedValue2, null, composer, 0, 8);
            composer.endReplaceGroup();
            return;
        }
        // When nothing changed, the composer keeps this card's previous output.
        composer.skipToGroupEnd();
    }
}

/*
 * Shows a dialog asking which subscription should own the old favorites and watch history, driven
 * by the list from service.getMigrationChoices(). SyncMigrationChoiceDialog reads that state: a
 * null list draws nothing, while any list, even an empty one, opens an AlertDialog. Its title
 * comes from dialogTitle, its body and per-choice buttons from choicesContent, and its Later
 * button from laterButton. Picking a choice calls service.selectMigrationProfile with that
 * choice's id, and dismissing calls service.dismissMigrationChoice. The boolean ar switches each
 * fixed string between an escaped alternative text and English, while choice names are shown as
 * they are.
 */
package com.oblelix.tv.ui.components;

import unnamed.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonKt;
import unnamed.TextKt;
import unnamed.e$a;

import com.oblelix.tv.service.SyncBootstrap;
import com.oblelix.tv.service.SyncService;

import java.util.List;

import unnamed.bq;
import androidx.compose.foundation.layout.RowScope;
import unnamed.d92;
import unnamed.e7;
import unnamed.MigrationChoiceLabel;
import unnamed.i51;
import kotlin.jvm.functions.Function2;
import unnamed.jc4;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.MigrationLaterAction;
import unnamed.MigrationLaterLabel;
import unnamed.mq0;
import unnamed.mq1;
import unnamed.pq0;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import unnamed.rn0;
import kotlin.jvm.functions.Function0;
import unnamed.ux5;
import unnamed.vj0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;

public final class SyncMigrationChoiceDialogKt {

    public static final void SyncMigrationChoiceDialog(SyncService service, boolean ar, Composer parent, int changed) {
        int dirty = changed;
        Composer composer = parent.startRestartGroup(1264052961);
        // Bits 1–2 of changed hold the caller's status for service and bits 4–5 hold it for ar.
        // When a slot is zero the composer is asked, and 4/2 or 32/16 are recorded for
        // changed/same.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(service) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(ar) ? 32 : 16;
        }
        // Skipping happens only when dirty & 0x13 equals 18, which means bit 0 is clear and both
        // slots are recorded as same. For example, service same (2) plus ar same (16) gives 18, so
        // the earlier output is kept through skipToGroupEnd.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The list is read from State inside this function, so a new value from
            // getMigrationChoices() recomposes it. A null value means there is nothing to ask and
            // no dialog is shown.
            List choices = currentChoices(mq1.f(service.getMigrationChoices(), composer));
            if (choices == null) {
                // The two branches use different replace-group keys (-871297480 and -871297479).
                // Switching between null and a list therefore replaces the group instead of
                // reusing slots from the other branch.
                composer.startReplaceGroup(-871297480);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-871297479);
                boolean serviceChanged = composer.changedInstance(service);
                Object onDismiss = composer.rememberedValue();
                // The dismiss callback is cached until the service instance changes
                if (serviceChanged || onDismiss == Composer.Companion.getEmpty()) {
                    onDismiss = (Function0<Unit>) () -> dismissChoice(service);
                    composer.updateRememberedValue(onDismiss);
                }
                // laterButton supplies the Later button, dialogTitle the heading, and choicesContent the
                // explanation with one button per choice.
                AndroidAlertDialog_androidKt.AlertDialog_Oix01E0((Function0) onDismiss,
                        SyncMigrationEmptyConfirmButton.INSTANCE.getEmptyConfirmButton(), null,
                        rn0.c(779321832,
                        (Function2<Composer, Integer, Unit>) (inner, innerChanged) -> laterButton(service, ar,
                        inner, (int) innerChanged), composer), null,
                        rn0.c(1266395558,
                        (Function2<Composer, Integer, Unit>) (inner, innerChanged) -> dialogTitle(ar, inner,
                        (int) innerChanged), composer),
                        rn0.c(1509932421,
                        (Function2<Composer, Integer, Unit>) (inner, innerChanged) -> choicesContent(ar, choices,
                        service, inner, (int) innerChanged), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 16276);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing can restart this group. Otherwise restartDialog
        // is registered so this function alone can rerun with the same service, ar and changed.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, ignored) -> restartDialog(service, ar, changed, restartComposer, (int) ignored));
        }
    }

    /**
     * Unwraps the State and may return null, which SyncMigrationChoiceDialog treats as no dialog.
     */
    private static final List<SyncBootstrap.Choice> currentChoices(State<? extends List<SyncBootstrap.Choice>> state) {
        return state.getValue();
    }

    /**
     * Emits one column node holding the explanation, an extra hint when choices is empty, and one
     * TextButton per choice whose click selects that choice through selectChoice.
     */
    private static final Unit choicesContent(boolean ar, List choices, SyncService service,
            Composer composer, int changed) {
        // (changed & 3) != 2 allows skipping only when bit 0 is clear and bit 1 is set, that is,
        // when the caller reported the inputs unchanged.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier modifier = Modifier.Companion;
            Modifier scrollModifier = i51.f(ux5.j(modifier, 0.0F, 400.0F, 1), i51.e(composer), true);
            MeasurePolicy columnPolicy = vj0.a(bq.c, e7.a.m, composer, 0);
            long compositeKey = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key into an int. Since >>> binds tighter than ^, the low 32 bits
            // become low half XOR high half; for example 0x0000000100000002 gives 3.
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = pq0.c(composer, scrollModifier);
            e$a constructor = mq0.a.b_3;
            // A node can only be emitted when the composer has an applier; control never continues
            // past this branch.
            if (composer.getApplier() == null) {
                // i51.c() always throws
                i51.c();
                throw null;
            }
            // On first composition (getInserting) the node is created with constructor, and on
            // later passes the existing one is reused. The d92 calls then pass the column policy,
            // composition locals, key hash and materialized modifier for that node, so they must
            // come before any child is emitted.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            d92.g(composer, mq0.a.f_2, columnPolicy);
            d92.g(composer, mq0.a.e_3, locals);
            d92.c(composer, keyHash, mq0.a.g);
            d92.f(composer, mq0.a.h);
            d92.g(composer, mq0.a.d_3, materialized);
            TextKt.Text__4IGK_g(ar
                    ? "\u0644\u0623\u064a \u0627\u0634\u062a\u0631\u0627\u0643 \u062a\u062a\u0628\u0639 \u0627\u0644\u0645\u0641\u0636\u0644\u0629 \u0648\u0633\u062c\u0644 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0627\u0644\u0642\u062f\u064a\u0645\u0627\u0646\u061f \u064a\u064f\u062d\u0641\u0638 \u0627\u062e\u062a\u064a\u0627\u0631\u0643 \u0645\u0631\u0629 \u0648\u0627\u062d\u062f\u0629\u060c \u0648\u062a\u0628\u0642\u0649 \u0627\u0634\u062a\u0631\u0627\u0643\u0627\u062a\u0643 \u0627\u0644\u0623\u062e\u0631\u0649 \u0645\u062d\u0641\u0648\u0638\u0629."
                    : "Which subscription owns your old favorites and watch history? Your choice is saved once. Your other subscriptions remain saved.",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // An empty list still shows the dialog with the explanation and this hint to add or
            // restore a subscription and fetch again. The loop below then runs zero times, so no
            // choice button appears.
            if (choices.isEmpty()) {
                composer.startReplaceGroup(-1870695690);
                TextKt.Text__4IGK_g(ar
                        ? "\u0623\u0636\u0641 \u0623\u0648 \u0627\u0633\u062a\u0639\u062f \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0627\u0644\u0630\u064a \u064a\u062a\u0628\u0639 \u0644\u0647 \u0633\u062c\u0644\u0651\u0643\u060c \u062b\u0645 \u0623\u0639\u062f \u062c\u0644\u0628 \u0627\u0644\u0633\u062d\u0627\u0628\u0629."
                        : "Add or restore the subscription for your history, then fetch cloud data again.", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                // A separate group key (2136820851) for the non-empty case keeps the hint's slots
                // apart, so the list turning empty or non-empty swaps groups cleanly.
                composer.startReplaceGroup(2136820851);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1870689594);
            // Each iteration remembers its own onSelect in order, keyed on both service and
            // choice. If [A, B] becomes [B, A], the first slot sees a different choice and
            // rebuilds its callback, so each button selects the item it now shows.
            for (SyncBootstrap.Choice choice : (List<SyncBootstrap.Choice>) choices) {
                boolean keysChanged = composer.changedInstance(service) | composer.changed(choice);
                Object onSelect = composer.rememberedValue();
                if (keysChanged || onSelect == Composer.Companion.getEmpty()) {
                    onSelect = (Function0<Unit>) () -> selectChoice(service,
                            choice);
                    composer.updateRememberedValue(onSelect);
                }
                ButtonKt.TextButton((Function0) onSelect, ux5.f(modifier, 1.0F), false, null, null, null, null, null, null,
                        rn0.c(-253163220, new MigrationChoiceLabel(choice, 0), composer), composer, 805306416, 508);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for one choice button, showing choice.getName() unchanged; the public choiceLabel
     * forwards to it.
     */
    private static final Unit choiceButtonLabel(SyncBootstrap.Choice choice,
            RowScope rowScope, Composer composer, int changed) {
        // The label keeps its earlier output only when changed & 0x11 equals 16, that is, bit 0
        // clear and bit 4 set.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextKt.Text__4IGK_g(choice.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the choice's id reaches the service; the name serves only as the button label.
     */
    private static final Unit selectChoice(SyncService service,
            SyncBootstrap.Choice choice) {
        service.selectMigrationProfile(choice.getId());
        return Unit.INSTANCE;
    }

    /**
     * The dialog's dismiss request ends in the same service call as dismissOnLater: both call
     * dismissMigrationChoice.
     */
    private static final Unit dismissChoice(SyncService service) {
        service.dismissMigrationChoice();
        return Unit.INSTANCE;
    }

    /**
     * The Later button. Its MigrationLaterAction callback is rebuilt only when the service instance changes.
     */
    private static final Unit laterButton(SyncService service, boolean ar, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean serviceChanged = composer.changedInstance(service);
            Object onLater = composer.rememberedValue();
            if (serviceChanged || onLater == Composer.Companion.getEmpty()) {
                onLater = new MigrationLaterAction(service, 0);
                composer.updateRememberedValue(onLater);
            }
            ButtonKt.TextButton((Function0) onLater, null, false, null, null, null, null, null, null,
                    rn0.c(-1800256821, new MigrationLaterLabel(ar, 0), composer), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same service call as dismissChoice, reachable from outside this class as dismissLater.
     */
    private static final Unit dismissOnLater(SyncService service) {
        service.dismissMigrationChoice();
        return Unit.INSTANCE;
    }

    /**
     * Later label, reached through the public laterLabel; its text depends only on ar.
     */
    private static final Unit laterButtonLabel(boolean ar, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextKt.Text__4IGK_g(ar ? "\u0644\u0627\u062d\u0642\u064b\u0627" : "Later", null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The title depends only on ar, so it skips whenever the caller reports ar unchanged (changed
     * & 3 equal to 2).
     */
    private static final Unit dialogTitle(boolean ar, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextKt.Text__4IGK_g(ar
                    ? "\u0627\u062e\u062a\u0631 \u0627\u0634\u062a\u0631\u0627\u0643 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0642\u062f\u064a\u0645\u0629"
                    : "Choose the subscription for your old data", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reruns the dialog with bit 0 of changed set before the value passes through jc4.b, keeping
     * the original service and ar.
     */
    private static final Unit restartDialog(SyncService service, boolean ar, int changed, Composer composer, int ignored) {
        SyncMigrationChoiceDialog(service, ar, composer, jc4.b(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public forwarders to the private label and dismiss functions, so code outside this class can
     * reach them.
     */
    public static Unit choiceLabel(SyncBootstrap.Choice choice, RowScope rowScope, Composer composer, int changed) {
        return choiceButtonLabel(choice, rowScope, composer, changed);
    }

    public static Unit dismissLater(SyncService service) {
        return dismissOnLater(service);
    }

    public static Unit laterLabel(boolean ar, RowScope rowScope, Composer composer, int changed) {
        return laterButtonLabel(ar, rowScope, composer, changed);
    }
}

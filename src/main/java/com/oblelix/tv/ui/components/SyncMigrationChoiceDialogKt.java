package com.oblelix.tv.ui.components;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.node.e$a;

import com.oblelix.tv.service.SyncBootstrap;
import com.oblelix.tv.service.SyncService;

import java.util.List;

import unnamed.bq;
import unnamed.cf5;
import unnamed.d92;
import unnamed.e7;
import unnamed.f86;
import unnamed.i51;
import unnamed.if2;
import unnamed.jc4;
import unnamed.k24;
import unnamed.kq4;
import unnamed.l86;
import unnamed.m86;
import unnamed.mq0;
import unnamed.mq1;
import unnamed.pq0;
import unnamed.q26;
import unnamed.qq0;
import unnamed.rn0;
import unnamed.se2;
import unnamed.ux5;
import unnamed.vj0;
import unnamed.wq0;
import unnamed.xj0;
import unnamed.y47;
import unnamed.y65;

public final class SyncMigrationChoiceDialogKt {

    /**
     * Shows the migration dialog only while getMigrationChoices holds a non-null list. Null draws
     * nothing. An empty list still opens the dialog, with a hint and no choice buttons. Tapping
     * outside and the Later button both call dismissMigrationChoice. Picking a row calls
     * selectMigrationProfile with that choice's id.
     */
    public static final void SyncMigrationChoiceDialog(SyncService service, boolean ar, qq0 parent, int changed) {
        int dirty = changed;
        wq0 composer = parent.q(1264052961);
        // Each parameter owns a slot in dirty: service uses the values 2 or 4, ar uses 16 or 32. A
        // slot already set in changed is kept as passed.
        if ((changed & 6) == 0) {
            dirty = (composer.l(service) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(ar) ? 32 : 16;
        }
        // 0x13 keeps bit 0 plus the lower value of both slots. 18 is 16|2, which is the value when
        // both slots took their lower outcome and bit 0 is clear. Only that case passes false.
        if (composer.C(dirty & 1, (dirty & 0x13) != 18)) {
            List choices = currentChoices(mq1.f(service.getMigrationChoices(), composer));
            // Null means nothing is pending, so no dialog is composed. The two branches use
            // different group keys.
            if (choices == null) {
                composer.M(-871297480);
                composer.U(false);
            } else {
                composer.M(-871297479);
                boolean serviceChanged = composer.l(service);
                Object onDismiss = composer.g();
                // The dismiss callback is cached until the service instance changes
                if (serviceChanged || onDismiss == qq0.a.a) {
                    onDismiss = (se2<y47>) () -> SyncMigrationChoiceDialog$lambda$14$lambda$2$lambda$1(service);
                    composer.E(onDismiss);
                }
                // lambda$6 supplies the Later button, lambda$7 the heading, and lambda$13 the
                // explanation with one button per choice.
                AndroidAlertDialog_androidKt.AlertDialog_Oix01E0((se2) onDismiss,
                        ComposableSingletons$SyncMigrationChoiceDialogKt.INSTANCE.getLambda$292248106$app(), null,
                        rn0.c(779321832,
                        (if2<qq0, Integer, y47>) (inner, innerChanged) -> SyncMigrationChoiceDialog$lambda$14$lambda$6(service, ar,
                        inner, (int) innerChanged), composer), null,
                        rn0.c(1266395558,
                        (if2<qq0, Integer, y47>) (inner, innerChanged) -> SyncMigrationChoiceDialog$lambda$14$lambda$7(ar, inner,
                        (int) innerChanged), composer),
                        rn0.c(1509932421,
                        (if2<qq0, Integer, y47>) (inner, innerChanged) -> SyncMigrationChoiceDialog$lambda$14$lambda$13(ar, choices,
                        service, inner, (int) innerChanged), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 16276);
                composer.U(false);
            }
        } else {
            composer.w();
        }
        // The restart lambda uses the original changed, not dirty, with bit 0 forced on.
        y65 scope = composer.W();
        if (scope != null) {
            scope.d = (restartComposer, ignored) -> SyncMigrationChoiceDialog$lambda$15(service, ar, changed, restartComposer, (int) ignored);
        }
    }

    private static final List<SyncBootstrap.Choice> currentChoices(q26<? extends List<SyncBootstrap.Choice>> state) {
        return state.getValue();
    }

    /**
     * The dialog body: fixed explanatory text, an optional empty-list hint, then one full-width
     * text button per choice.
     */
    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$13(boolean ar, List choices, SyncService service,
            qq0 composer, int changed) {
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            k24.a modifier = k24.a.a;
            k24 scrollModifier = i51.f(ux5.j(modifier, 0.0F, 400.0F, 1), i51.e(composer), true);
            xj0 columnPolicy = vj0.a(bq.c, e7.a.m, composer, 0);
            long compositeKey = composer.x();
            // Folds the 64-bit key into an int by XOR-ing its high and low halves. For example,
            // 0x0000000100000002 gives 3.
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            kq4 locals = composer.A();
            k24 materialized = pq0.c(composer, scrollModifier);
            e$a constructor = mq0.a.b_3;
            if (composer.u() == null) {
                // i51.c() always throws
                i51.c();
                throw null;
            }
            composer.s();
            if (composer.n()) {
                composer.m(constructor);
            } else {
                composer.B();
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
            // With no choices, tell the user to add or restore a subscription and fetch again. The
            // loop below then draws no buttons.
            if (choices.isEmpty()) {
                composer.M(-1870695690);
                TextKt.Text__4IGK_g(ar
                        ? "\u0623\u0636\u0641 \u0623\u0648 \u0627\u0633\u062a\u0639\u062f \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0627\u0644\u0630\u064a \u064a\u062a\u0628\u0639 \u0644\u0647 \u0633\u062c\u0644\u0651\u0643\u060c \u062b\u0645 \u0623\u0639\u062f \u062c\u0644\u0628 \u0627\u0644\u0633\u062d\u0627\u0628\u0629."
                        : "Add or restore the subscription for your history, then fetch cloud data again.", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.M(2136820851);
            }
            composer.D();
            composer.M(-1870689594);
            for (SyncBootstrap.Choice choice : (List<SyncBootstrap.Choice>) choices) {
                // Each row's cached callback is keyed on both the service and its own choice. A
                // different choice in that row gets a fresh callback carrying the new id.
                boolean keysChanged = composer.l(service) | composer.L(choice);
                Object onSelect = composer.g();
                if (keysChanged || onSelect == qq0.a.a) {
                    onSelect = (se2<y47>) () -> SyncMigrationChoiceDialog$lambda$14$lambda$13$lambda$12$lambda$11$lambda$9$lambda$8(service,
                            choice);
                    composer.E(onSelect);
                }
                ButtonKt.TextButton((se2) onSelect, ux5.f(modifier, 1.0F), false, null, null, null, null, null, null,
                        rn0.c(-253163220, new f86(choice, 0), composer), composer, 805306416, 508);
            }
            composer.D();
            composer.K();
        } else {
            composer.w();
        }
        return y47.a;
    }

    /**
     * Button label for one choice: its name only.
     */
    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$13$lambda$12$lambda$11$lambda$10(SyncBootstrap.Choice choice,
            cf5 rowScope, qq0 composer, int changed) {
        if (composer.C(changed & 1, (changed & 0x11) != 16)) {
            TextKt.Text__4IGK_g(choice.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070);
        } else {
            composer.w();
        }
        return y47.a;
    }

    /**
     * Only the choice id reaches the service.
     */
    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$13$lambda$12$lambda$11$lambda$9$lambda$8(SyncService service,
            SyncBootstrap.Choice choice) {
        service.selectMigrationProfile(choice.getId());
        return y47.a;
    }

    /**
     * Dismissing the dialog from outside ends the same way as pressing Later.
     */
    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$2$lambda$1(SyncService service) {
        service.dismissMigrationChoice();
        return y47.a;
    }

    /**
     * The Later button. Its l86 callback is rebuilt only when the service instance changes.
     */
    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$6(SyncService service, boolean ar, qq0 composer, int changed) {
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            boolean serviceChanged = composer.l(service);
            Object onLater = composer.g();
            if (serviceChanged || onLater == qq0.a.a) {
                onLater = new l86(service, 0);
                composer.E(onLater);
            }
            ButtonKt.TextButton((se2) onLater, null, false, null, null, null, null, null, null,
                    rn0.c(-1800256821, new m86(ar, 0), composer), composer, 805306368, 510);
        } else {
            composer.w();
        }
        return y47.a;
    }

    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$6$lambda$4$lambda$3(SyncService service) {
        service.dismissMigrationChoice();
        return y47.a;
    }

    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$6$lambda$5(boolean ar, cf5 rowScope, qq0 composer, int changed) {
        if (composer.C(changed & 1, (changed & 0x11) != 16)) {
            TextKt.Text__4IGK_g(ar ? "\u0644\u0627\u062d\u0642\u064b\u0627" : "Later", null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.w();
        }
        return y47.a;
    }

    private static final y47 SyncMigrationChoiceDialog$lambda$14$lambda$7(boolean ar, qq0 composer, int changed) {
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            TextKt.Text__4IGK_g(ar
                    ? "\u0627\u062e\u062a\u0631 \u0627\u0634\u062a\u0631\u0627\u0643 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0642\u062f\u064a\u0645\u0629"
                    : "Choose the subscription for your old data", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.w();
        }
        return y47.a;
    }

    /**
     * Recomposition entry. It re-runs the dialog with the captured arguments and changed|1.
     */
    private static final y47 SyncMigrationChoiceDialog$lambda$15(SyncService service, boolean ar, int changed, qq0 composer, int ignored) {
        SyncMigrationChoiceDialog(service, ar, composer, jc4.b(changed | 1));
        return y47.a;
    }

    /**
     * Public forwarder to the choice-label lambda.
     */
    public static y47 b(SyncBootstrap.Choice choice, cf5 rowScope, qq0 composer, int changed) {
        return SyncMigrationChoiceDialog$lambda$14$lambda$13$lambda$12$lambda$11$lambda$10(choice, rowScope, composer, changed);
    }

    /**
     * Public forwarder to the Later action, which dismisses the choice.
     */
    public static y47 d(SyncService service) {
        return SyncMigrationChoiceDialog$lambda$14$lambda$6$lambda$4$lambda$3(service);
    }

    /**
     * Public forwarder to the Later label lambda.
     */
    public static y47 h(boolean ar, cf5 rowScope, qq0 composer, int changed) {
        return SyncMigrationChoiceDialog$lambda$14$lambda$6$lambda$5(ar, rowScope, composer, changed);
    }
}

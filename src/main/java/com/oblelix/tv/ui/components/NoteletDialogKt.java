/*
 * Shows a one-time "what's new" dialog in Compose, then records that the current app version was
 * seen. NoteletReleaseNotesDialog resolves the version and note list, from the package info and
 * currentReleaseNotes when the callers leave them to defaults. It compares the version with the
 * "last_seen_version" entry in the "notelet_prefs" preferences and keeps the result in a
 * remembered MutableState. While that state is true it opens a Dialog, which nests dialogCard,
 * dialogBody and confirmButtonLabel. Dismissing the dialog or pressing the button writes the
 * version back and sets the state to false, so the next recomposition drops the dialog.
 */
package com.oblelix.tv.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.compose.material3.ButtonColors;
import unnamed.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import unnamed.IconKt;
import unnamed.SurfaceKt;
import unnamed.TextKt;
import unnamed.e$a;
import unnamed.AndroidCompositionLocals_androidKt;

import java.util.List;

import unnamed.AlertDialogKt;
import androidx.compose.ui.Alignment;
import unnamed.Alignments;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import unnamed.CollectionsKt_;
import androidx.compose.ui.graphics.ColorKt;
import unnamed.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import unnamed.ComposableLambdaKt;
import unnamed.ComposableUtilsKt;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.DeviceIcons;
import kotlin.collections.EmptyList;
import unnamed.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutWeight;
import unnamed.ListIcons;
import unnamed.ListsKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import unnamed.NoteletReleaseNotesDialogRestart;
import unnamed.PaddingKt;
import unnamed.PlayerIcons;
import unnamed.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.Shape;
import unnamed.ShapesKt;
import unnamed.SizeKt;
import unnamed.SnapshotStateKt;
import unnamed.SpKt;
import unnamed.SpacerKt;
import unnamed.StringUtilsKt;
import unnamed.SyncIcons;
import unnamed.ThemeColors;
import kotlin.Unit;
import unnamed.UpdateChangedFlagsKt;
import unnamed.Updater;

/**
 * Stateless holder of top-level composables and helpers. The shared state is the visibility
 * MutableState and the SharedPreferences object, both created by NoteletReleaseNotesDialog and
 * passed by parameter to every nested lambda and callback.
 */
public final class NoteletDialogKt {
    /**
     * Reads the dialog's visibility flag. Because this reads a snapshot state during composition,
     * a later write to the flag makes the calling scope recompose.
     */
    private static final boolean isNoteletVisible(MutableState<Boolean> state) {
        return state.getValue().booleanValue();
    }

    /**
     * Writes the visibility flag. Writing false is what makes the next recomposition of
     * NoteletReleaseNotesDialog take the empty branch and remove the dialog.
     */
    private static final void setNoteletVisible(MutableState<Boolean> state, boolean visible) {
        state.setValue(Boolean.valueOf(visible));
    }

    /**
     * Entry composable. Bit 0 of defaults means appVersion should come from the package info, and
     * bit 1 means releaseNotes should come from currentReleaseNotes. The changed flags carry the
     * caller's knowledge of whether each argument changed since the last composition.
     */
    public static final void NoteletReleaseNotesDialog(String appVersion, List<NoteletItem> releaseNotes, Composer composer, int changed, int defaults) {
        try {
            // Opens a restart group under a fixed key, so this call can be re-run alone when state
            // it read changes. It must be matched by endRestartGroup below on every path that does
            // not throw.
            var composerImpl = composer.startRestartGroup(177260922);
            int dirty;
            String version;
            // Bits 1 to 3 of changed describe appVersion. When they are zero the caller did not
            // know, so the composer is asked: 4 means changed, 2 means same, and a defaulted
            // argument counts as same. For example, changed = 0 with a new version string gives
            // dirty = 4.
            if ((changed & 6) == 0) {
                int flag;
                if ((defaults & 1) == 0) {
                    version = appVersion;
                    if (composerImpl.changed(appVersion)) {
                        flag = 4;
                    } else {
                        flag = 2;
                    }
                } else {
                    version = appVersion;
                    flag = 2;
                }
                dirty = flag | changed;
            } else {
                version = appVersion;
                dirty = changed;
            }
            List<NoteletItem> notes;
            // Same check for releaseNotes in bits 4 to 6, where 32 means changed and 16 means
            // same. changedInstance compares by identity, so a new list with equal contents still
            // counts as changed.
            if ((changed & 0x30) == 0) {
                int flag;
                if ((defaults & 2) == 0) {
                    notes = releaseNotes;
                    if (composerImpl.changedInstance(releaseNotes)) {
                        flag = 32;
                    } else {
                        flag = 16;
                    }
                } else {
                    notes = releaseNotes;
                    flag = 16;
                }
                dirty |= flag;
            } else {
                notes = releaseNotes;
            }
            boolean versionChanged = true;
            // 0x13 masks the force bit and the "same" bit of each parameter, and 18 is 2 | 16.
            // When both arguments are known unchanged and no force bit is set, the body may be
            // skipped. For example, dirty = 2 | 16 = 18 makes the first argument false, so the
            // composer can skip to the group end.
            if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
                composerImpl.startDefaults();
                // On a forced re-run whose stored defaults are still valid, default expressions
                // are not re-evaluated. Only the dirty bits of defaulted parameters are cleared,
                // so they are not treated as compared values.
                if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd();
                    if ((defaults & 1) != 0) {
                        dirty &= ~0xe;
                    }
                    if ((defaults & 2) != 0) {
                        dirty &= ~0x70;
                    }
                } else {
                    if ((defaults & 1) != 0) {
                        // The default version is the installed package's versionName.
                        // getPackageInfo can throw the checked NameNotFoundException, which the
                        // outer catch passes on through rethrow.
                        CompositionLocal localContext = AndroidCompositionLocals_androidKt.LocalContext;
                        version = ((Context) composerImpl.consume(localContext)).getPackageManager()
                                .getPackageInfo(((Context) composerImpl.consume(localContext)).getPackageName(), 0).versionName;
                        // versionName may be null. Mapping it to "" keeps the later equality test
                        // and the heading text working. A null version would not be treated as
                        // equal to a stored empty string here.
                        if (version == null) {
                            version = "";
                        }
                        dirty &= ~0xe;
                    }
                    if ((defaults & 2) != 0) {
                        // The default notes depend on both the language preference and the version
                        // name, both read inside currentReleaseNotes.
                        notes = currentReleaseNotes((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext));
                        dirty &= ~0x70;
                    }
                }
                composerImpl.endDefaults();
                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
                // Any stored language other than exactly "en" selects the non-English strings,
                // including the missing-key default "ar". This is the same rule
                // currentReleaseNotes applies with isEnglish.
                boolean isArabic = !Intrinsics.areEqual(context.getSharedPreferences("thaki_app_prefs", 0).getString("thaki_lang", "ar"),
                        "en");
                // Remembered slots are matched by position. The preferences object, the last-seen
                // string, the visibility state and the dismiss lambda must keep this read order on
                // every composition, or each slot would hand back another slot's value.
                Object cachedPreferences = composerImpl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (cachedPreferences == empty) {
                    // The preferences object is fetched once and reused across recompositions. Its
                    // identity is later passed to changedInstance, so keeping it stable avoids
                    // rebuilding the callbacks.
                    cachedPreferences = context.getSharedPreferences("notelet_prefs", 0);
                    composerImpl.updateRememberedValue(cachedPreferences);
                }
                SharedPreferences sharedPreferences = (SharedPreferences) cachedPreferences;
                Object cachedLastSeen = composerImpl.rememberedValue();
                if (cachedLastSeen == empty) {
                    // Read once, on the first composition only. Later writes of
                    // "last_seen_version" do not refresh this cached string; the visibility state
                    // is switched directly instead.
                    cachedLastSeen = sharedPreferences.getString("last_seen_version", "");
                    composerImpl.updateRememberedValue(cachedLastSeen);
                }
                String lastSeenVersion = (String) cachedLastSeen;
                Object cachedVisible = composerImpl.rememberedValue();
                if (cachedVisible == empty) {
                    // Show the notes only when this version has not been seen yet
                    cachedVisible = SnapshotStateKt.mutableStateOf(!Intrinsics.areEqual(lastSeenVersion, version));
                    composerImpl.updateRememberedValue(cachedVisible);
                }
                MutableState visibleState = (MutableState) cachedVisible;
                // Each branch opens a replace group with its own key, so showing or hiding the
                // dialog replaces that part of the slot table instead of mixing the two layouts.
                if (isNoteletVisible(visibleState)) {
                    composerImpl.startReplaceGroup(-2028819727);
                    // The dismiss callback is rebuilt when the preferences identity changes or
                    // when the version is changed: its bits say 4, or they are unknown and the
                    // composer reports a change. With bits equal to 2 the version is known same
                    // and only the preferences test counts.
                    boolean invalid = composerImpl.changedInstance(sharedPreferences)
                            | (((dirty & 0xe ^ 6) <= 4 || !composerImpl.changed(version)) && (dirty & 6) != 4 ? false : versionChanged);
                    Object onDismiss = composerImpl.rememberedValue();
                    if (invalid || onDismiss == empty) {
                        // Copied into an effectively final local so the lambda can capture it,
                        // since version is reassigned above.
                        String dismissVersion = version;
                        onDismiss = (Function0<Unit>) () -> markSeenOnDismiss(sharedPreferences, dismissVersion, visibleState);
                        composerImpl.updateRememberedValue(onDismiss);
                    }
                    String dialogVersion = version;
                    List dialogNotes = notes;
                    // The dialog content is a remembered composable lambda under a fixed key. It
                    // captures the language choice, version, notes, preferences and visibility
                    // state, and hands them to dialogCard.
                    AlertDialogKt.Dialog((Function0) onDismiss, null,
                            ComposableLambdaKt.rememberComposableLambda(-775332216,
                            (Function2<Composer, Integer, Unit>) (dialogComposer, dialogChanged) -> dialogCard(isArabic, dialogVersion, dialogNotes,
                            sharedPreferences, visibleState, dialogComposer, (int) dialogChanged), composerImpl), composerImpl, 384, 2);
                } else {
                    composerImpl.startReplaceGroup(-2037128440);
                }
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.skipToGroupEnd();
            }
            // endRestartGroup returns null when nothing read in this scope can invalidate it.
            // Otherwise the registered restart object re-invokes the composable with the original
            // changed and defaults values.
            ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
            if (scopeUpdateScope != null) {
                scopeUpdateScope.updateScope(new NoteletReleaseNotesDialogRestart(version, changed, defaults, notes));
            }
        } catch (Throwable error) {
            // Any failure, including the checked NameNotFoundException from getPackageInfo,
            // propagates unchanged. Wrapping through rethrow lets the method omit a throws clause.
            throw rethrow(error);
        }
    }

    /**
     * Content of the Dialog: a full-width, padded Surface with 24 dp rounded corners, a fixed
     * background color and an elevation value. Its inner content is a second remembered lambda
     * that delegates to dialogBody.
     */
    private static final Unit dialogCard(boolean isArabic, String version, List notes,
            SharedPreferences preferences, MutableState visibleState, Composer composer, int changed) {
        // The low two bits of changed equal 2 only when nothing changed and no force is set. In
        // that case the card is skipped and its previous content is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Shape shape = ShapesKt.roundedCornerShape(24.0F);
            long surfaceColor = ColorKt.Color(4279769116L);
            SurfaceKt.Surface_T9BRK9s(PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16.0F), shape, surfaceColor, 0L, 8.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(-1877484019,
                    (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> dialogBody(isArabic, version, notes,
                    preferences, visibleState, contentComposer, (int) contentChanged), composer), composer, 12607878, 104);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the scrollable column with the heading, one row per note and the confirm button.
     * Nodes are opened with startReusableNode and closed with endNode in strict nesting: one
     * column, then a row, an icon box and a text column for each note.
     */
    private static final Unit dialogBody(boolean isArabic, String version, List notes,
            SharedPreferences preferences, MutableState visibleState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier.Companion modifier = Modifier.Companion;
            // The scroll state is remembered in this composer, so the scroll position survives
            // recomposition. verticalScroll lets long note lists fit inside the dialog's height.
            Modifier columnModifier = PaddingKt.padding(ComposablesKt.verticalScroll(SizeKt.fillMaxWidth(modifier, 1.0F), ComposablesKt.rememberScrollState(composer), true), 24.0F);
            Alignment.Horizontal centerHorizontally = Alignments.Companion.CenterHorizontally;
            var top = Arrangement.Top;
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composer, 48);
            // The 64-bit compound key is folded into 32 bits by XOR-ing its high and low halves.
            // For example, a hash of 0x0000000100000002 gives 1 ^ 2 = 3.
            long columnHash = composer.getCompoundKeyHash();
            int columnKeyHash = (int) (columnHash ^ columnHash >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            e$a columnConstructor = ComposeUiNode.Companion.Constructor;
            // A node can only be emitted when an applier exists. invalidApplier throws, and the
            // following throw null only marks the branch as ending.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new layout node is created. On recomposition the existing
            // node at this position is reused, and the setters below only update values that
            // differ.
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, ComposeUiNode.Companion.SetMeasurePolicy, columnPolicy);
            Updater.set(composer, ComposeUiNode.Companion.SetResolvedCompositionLocals, columnLocals);
            Updater.setCompositeKeyHash(composer, columnKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
            Updater.init(composer, ComposeUiNode.Companion.InitNode);
            Updater.set(composer, ComposeUiNode.Companion.SetModifier, columnMaterialized);
            // The heading is a language-specific prefix, then the version, then a closing
            // parenthesis. For example, version "10.0.9" in English ends with "(10.0.9)".
            String heading = StringUtilsKt.concat(isArabic
                    ? "\u0645\u0627 \u0627\u0644\u062c\u062f\u064a\u062f \u0641\u064a \u0630\u0643\u064a \u0628\u0631\u0648 ("
                    : "What's New in Thaki Pro (", version, ")");
            long headingSize = SpKt.getSp(20);
            var bold = FontWeight.Bold;
            TextKt.Text__4IGK_g(heading, null, ThemeColors.White, headingSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    200064, 0, 131026);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 20.0F));
            // The loop sits in its own replace group, so a note list of different length replaces
            // this section instead of misaligning the button's slots after it.
            composer.startReplaceGroup(-645304726);
            // The unchecked cast relies on callers passing NoteletItem elements. An element of
            // another type would fail here with a ClassCastException.
            for (NoteletItem item : (List<NoteletItem>) notes) {
                Modifier rowModifier = PaddingKt.padding$default(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 10.0F, 1);
                Alignment.Vertical centerVertically = Alignments.Companion.CenterVertically;
                RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48);
                long rowHash = composer.getCompoundKeyHash();
                int rowKeyHash = (int) (rowHash ^ rowHash >>> 32);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                e$a constructor = ComposeUiNode.Companion.Constructor;
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                var setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
                Updater.set(composer, setMeasurePolicy, rowPolicy);
                ComposeUiNode.Companion.LocalMapSetter setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
                Updater.set(composer, setLocals, rowLocals);
                Integer rowKeyHashValue = rowKeyHash;
                var setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
                Updater.setCompositeKeyHash(composer, rowKeyHashValue, setKeyHash);
                var initNode = ComposeUiNode.Companion.InitNode;
                Updater.init(composer, initNode);
                var setModifier = ComposeUiNode.Companion.SetModifier;
                Updater.set(composer, setModifier, rowMaterialized);
                // A 44 dp square box with its own background color and 12 dp rounded corners
                // centers the note's 24 dp icon.
                Modifier iconBoxModifier = BackgroundKt.background(SizeKt.size(modifier, 44.0F), ColorKt.Color(4280953394L), ShapesKt.roundedCornerShape(12.0F));
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.Companion.Center, false);
                long boxHash = composer.getCompoundKeyHash();
                int boxKeyHash = (int) (boxHash ^ boxHash >>> 32);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, iconBoxModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, boxPolicy);
                Updater.set(composer, setLocals, boxLocals);
                // One helper call writes the composite key hash and then runs the init setter,
                // doing the same job as the two separate Updater calls used for the outer column.
                ComposableUtilsKt.setCompositeKeyHashAndInit(boxKeyHash, composer, setKeyHash, composer, initNode);
                Updater.set(composer, setModifier, boxMaterialized);
                ImageVector icon = item.getIcon();
                long iconTint = ColorKt.Color(4294956800L);
                IconKt.Icon_ww6aTOc_3(icon, null, SizeKt.size(modifier, 24.0F), iconTint, composer, 3504, 0);
                // Closes the icon box; the row stays open for the spacer and the text column that
                // follow.
                composer.endNode();
                SpacerKt.Spacer(composer, SizeKt.width(modifier, 16.0F));
                // Weight 1 with fill true gives the text column all width left in the row after
                // the 44 dp box and the 16 dp spacer, so long titles wrap instead of pushing past
                // the row.
                LayoutWeight weight = new LayoutWeight(1.0F, true);
                ColumnMeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(top, Alignments.Companion.Start, composer, 0);
                long textHash = composer.getCompoundKeyHash();
                int textKeyHash = (int) (textHash ^ textHash >>> 32);
                CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                Modifier textMaterialized = ComposedModifierKt.materializeModifier(composer, weight);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, textPolicy);
                Updater.set(composer, setLocals, textLocals);
                ComposableUtilsKt.setCompositeKeyHashAndInit(textKeyHash, composer, setKeyHash, composer, initNode);
                Updater.set(composer, setModifier, textMaterialized);
                String title = item.getTitle();
                long titleSize = SpKt.getSp(15);
                var semiBold = FontWeight.SemiBold;
                TextKt.Text__4IGK_g(title, null, ThemeColors.White, titleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 200064, 0, 131026);
                String subtitle = item.getSubtitle();
                long subtitleSize = SpKt.getSp(12);
                TextKt.Text__4IGK_g(subtitle, null, ThemeColors.LightGray, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058);
                // The first endNode closes the text column and the second closes the row. Removing
                // either would leave the next note nested inside this one.
                composer.endNode();
                composer.endNode();
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 24.0F));
            // Only the container color is set. The three zero longs leave the other colors to
            // their defaults, as the mask 14 tells the library.
            ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(ColorKt.Color(4294933248L), 0L, 0L, 0L, composer,
                    ButtonDefaults.$stable << 12 | 6, 14);
            Shape buttonShape = ShapesKt.roundedCornerShape(12.0F);
            Modifier buttonModifier = SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0F), 48.0F);
            // The click callback is rebuilt when the preferences instance or the version changes.
            // Otherwise the remembered lambda keeps its captured values.
            boolean invalid = composer.changedInstance(preferences) | composer.changed(version);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> markSeenOnConfirm(preferences,
                        version, visibleState);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.Button((Function0) onClick, buttonModifier, false, buttonShape, colors, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1735865997,
                    (Function3<RowScope, Composer, Integer, Unit>) (rowScope, buttonComposer, buttonChanged) -> confirmButtonLabel(isArabic,
                    rowScope, buttonComposer, (int) buttonChanged), composer), composer, 805306416, 484);
            // Closes the outer column opened before the heading, matching the single
            // startReusableNode outside the loop.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Confirm action, with the same effect as markSeenOnDismiss. apply() updates the in-memory
     * preferences at once and writes to disk in the background, and hiding the state removes the
     * dialog on the next recomposition.
     */
    private static final Unit markSeenOnConfirm(SharedPreferences preferences,
            String version, MutableState visibleState) {
        preferences.edit().putString("last_seen_version", version).apply();
        setNoteletVisible(visibleState, false);
        return Unit.INSTANCE;
    }

    /**
     * Button content. 0x11 masks the force bit and the "same" bit for the composer argument, so a
     * value of 16 with no force lets the label be skipped.
     */
    private static final Unit confirmButtonLabel(boolean isArabic, RowScope rowScope,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // The label follows the same language flag as the heading, so both switch together.
            String label = isArabic ? "\u0645\u062a\u0627\u0628\u0639\u0629" : "Continue";
            long labelSize = SpKt.getSp(16);
            var bold = FontWeight.Bold;
            TextKt.Text__4IGK_g(label, null, ThemeColors.White, labelSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    200064, 0, 131026);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the dialog after an invalidation. OR-ing 1 into changed sets the force bit, so the
     * re-run does not skip even when every argument compares as unchanged.
     */
    private static final Unit restartDialog(String version, List notes, int changed, int defaults, Composer composer, int force) {
        NoteletReleaseNotesDialog(version, notes, composer, UpdateChangedFlagsKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss action, used when the dialog is closed without the button. It also stores the
     * version, so closing the dialog without confirming still counts as seen.
     */
    private static final Unit markSeenOnDismiss(SharedPreferences preferences, String version,
            MutableState visibleState) {
        preferences.edit().putString("last_seen_version", version).apply();
        setNoteletVisible(visibleState, false);
        return Unit.INSTANCE;
    }

    /**
     * Public static bridge that forwards its arguments unchanged to restartDialog.
     */
    public static Unit restartNoteletReleaseNotesDialog(String version, List notes, int changed, int defaults, Composer composer, int force) {
        return restartDialog(version, notes, changed, defaults, composer, force);
    }

    /**
     * Builds the note list for the installed version, with text chosen by language. Only versions
     * "10.0.8" and "10.0.9" get the newer list; every other version name gets the older seven-item
     * list.
     */
    private static final List<NoteletItem> currentReleaseNotes(Context context)
            throws PackageManager.NameNotFoundException {
        // Only an exact "en" selects English, so a missing key, which defaults to "ar", or any
        // other stored value picks the other strings.
        boolean isEnglish = Intrinsics.areEqual(context.getSharedPreferences("thaki_app_prefs", 0).getString("thaki_lang", "ar"), "en");
        // A null versionName matches neither literal below and so falls into the seven-item list.
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // For example, version "10.0.7" or null returns the seven items here. "10.0.8" and
        // "10.0.9" skip this return and continue below.
        if (!Intrinsics.areEqual(versionName, "10.0.8") && !Intrinsics.areEqual(versionName, "10.0.9")) {
            return ListsKt.listOf(new NoteletItem[]{new NoteletItem(SyncIcons.getIcon(),
                    !isEnglish
                    ? "\u062a\u062d\u0633\u064a\u0646 \u0627\u0644\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0646 \u0623\u062c\u0647\u0632\u062a\u0643"
                    : "Improved sync across your devices",
                    !isEnglish
                    ? "\u0627\u0646\u062a\u0642\u0627\u0644 \u062a\u0644\u0642\u0627\u0626\u064a \u0644\u0644\u0645\u0632\u0627\u0645\u0646\u0629 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0639\u0646\u062f \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644\u060c \u0645\u0639 \u0646\u0642\u0644 \u0628\u064a\u0627\u0646\u0627\u062a\u0643 \u0627\u0644\u0642\u062f\u064a\u0645\u0629 \u0648\u062d\u0641\u0638 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0645\u0631\u0629 \u0648\u0627\u062d\u062f\u0629 \u0639\u0646\u062f \u0627\u0644\u062d\u0627\u062c\u0629."
                    : "Automatically move to the new sync method when signing in, retain your old data and choose its subscription once when needed."),
                    new NoteletItem(SyncIcons.getIcon(),
                    !isEnglish
                    ? "\u062d\u0641\u0638 \u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0623\u062b\u0646\u0627\u0621 \u0627\u0646\u0642\u0637\u0627\u0639 \u0627\u0644\u0627\u062a\u0635\u0627\u0644"
                    : "Keep changes while offline",
                    !isEnglish
                    ? "\u0627\u0644\u0627\u062d\u062a\u0641\u0627\u0638 \u0628\u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0639\u0644\u0649 \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0625\u0631\u0633\u0627\u0644\u0647\u0627 \u0639\u0646\u062f \u0639\u0648\u062f\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u060c \u0645\u0639 \u062d\u0645\u0627\u064a\u0629 \u0627\u0644\u0639\u0646\u0627\u0635\u0631 \u0627\u0644\u0645\u062d\u0630\u0648\u0641\u0629 \u0645\u0646 \u0627\u0644\u0638\u0647\u0648\u0631 \u0645\u062c\u062f\u062f\u064b\u0627."
                    : "Keep changes on the device for sending when connectivity returns, and prevent older updates from restoring deleted items."),
                    new NoteletItem(ListIcons.getIcon(),
                    !isEnglish
                    ? "\u0641\u0635\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0634\u062a\u0631\u0627\u0643\u0627\u062a \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629"
                    : "Separate data for each subscription",
                    !isEnglish
                    ? "\u062d\u0641\u0638 \u0627\u0644\u0645\u0641\u0636\u0644\u0629 \u0648\u0627\u0644\u0633\u062c\u0644 \u0644\u0643\u0644 \u0645\u0644\u0641 \u0627\u0634\u062a\u0631\u0627\u0643 \u0639\u0644\u0649 \u062d\u062f\u0629 \u0639\u0646\u062f \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0637\u0631\u064a\u0642\u0629 \u0627\u0644\u062c\u062f\u064a\u062f\u0629\u060c \u0648\u062a\u062d\u0633\u064a\u0646 \u0641\u0635\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u0627\u062a."
                    : "Keep favorites and history separate for each subscription profile with the new sync method, with improved account isolation."),
                    new NoteletItem(PlayerIcons.getIcon(),
                    !isEnglish
                    ? "\u062d\u0641\u0638 \u0623\u062e\u0641 \u0644\u062a\u0642\u062f\u0651\u0645 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629"
                    : "Lighter playback progress saves",
                    !isEnglish
                    ? "\u062a\u062c\u0645\u064a\u0639 \u062a\u062d\u062f\u064a\u062b\u0627\u062a \u0645\u0648\u0636\u0639 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0648\u0622\u062e\u0631 \u062d\u0644\u0642\u0629 \u0648\u062d\u0641\u0638\u0647\u0627 \u0641\u064a \u0627\u0644\u062e\u0644\u0641\u064a\u0629 \u0644\u062a\u0642\u0644\u064a\u0644 \u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u0645\u062a\u0643\u0631\u0631\u0629."
                    : "Group playback-position and last-episode updates and save them in the background to reduce repeated writes."),
                    new NoteletItem(DeviceIcons.getIcon(),
                    !isEnglish
                    ? "\u0627\u0633\u062a\u0639\u0627\u062f\u0629 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643\u0627\u062a \u0639\u0646\u062f \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644"
                    : "Restore profiles after sign-in",
                    !isEnglish
                    ? "\u062a\u062d\u0633\u064a\u0646 \u062c\u0644\u0628 \u0645\u0644\u0641\u0627\u062a \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0648\u0625\u0638\u0647\u0627\u0631 \u062d\u0627\u0644\u0629 \u0627\u0644\u062a\u062d\u0645\u064a\u0644\u060c \u0645\u0639 \u0627\u0644\u062d\u0641\u0627\u0638 \u0639\u0644\u0649 \u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u0625\u0630\u0627 \u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644."
                    : "Improved profile retrieval and loading status after sign-in, while preserving local changes when the connection is unavailable."),
                    new NoteletItem(SyncIcons.getIcon(),
                    !isEnglish
                    ? "\u0646\u062a\u0627\u0626\u062c \u0623\u0648\u0636\u062d \u0644\u0644\u0631\u0641\u0639 \u0648\u0627\u0644\u062c\u0644\u0628"
                    : "Clearer manual sync results",
                    !isEnglish
                    ? "\u062a\u062d\u0633\u064a\u0646 \u0646\u062a\u0627\u0626\u062c \u0627\u0644\u0631\u0641\u0639 \u0648\u0627\u0644\u062c\u0644\u0628 \u0644\u062a\u0639\u0643\u0633 \u0627\u0643\u062a\u0645\u0627\u0644 \u0627\u0644\u0645\u0632\u0627\u0645\u0646\u0629\u060c \u0645\u0639 \u0625\u0628\u0642\u0627\u0621 \u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0627\u0644\u0645\u0639\u0644\u0651\u0642\u0629 \u0645\u062d\u0641\u0648\u0638\u0629 \u0639\u0646\u062f \u0627\u0644\u062a\u0639\u0630\u0651\u0631."
                    : "Improved upload and download results to reflect sync completion, while retaining pending changes if the operation cannot finish."),
                    new NoteletItem(SyncIcons.getIcon(),
                    !isEnglish
                    ? "\u062a\u062d\u0633\u064a\u0646 \u0645\u062a\u0627\u0628\u0639\u0629 \u0645\u062f\u0629 \u0627\u0644\u062a\u0641\u0639\u064a\u0644"
                    : "Improved activation expiry checks",
                    !isEnglish
                    ? "\u062a\u062d\u0633\u064a\u0646 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0635\u0644\u0627\u062d\u064a\u0629 \u0643\u0648\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0648\u0645\u062f\u062a\u0647\u060c \u0645\u0639 \u0627\u0644\u062d\u0641\u0627\u0638 \u0639\u0644\u0649 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0639\u0646\u062f \u0627\u0646\u062a\u0647\u0627\u0621 \u0627\u0644\u062a\u0641\u0639\u064a\u0644."
                    : "Improved checks for device activation codes and expiry, while retaining viewing data when activation ends.")});
        }
        NoteletItem noteletItem;
        // Only "10.0.9" adds the extra leading item; "10.0.8" leaves it null.
        if (Intrinsics.areEqual(versionName, "10.0.9")) {
            noteletItem = new NoteletItem(DeviceIcons.getIcon(),
                    !isEnglish
                    ? "\u0631\u0628\u0637 \u0627\u0644\u062d\u0633\u0627\u0628 \u0628\u0627\u0644\u062c\u0648\u0627\u0644"
                    : "Link your account with your phone",
                    !isEnglish
                    ? "\u0639\u0644\u0649 Android TV\u060c \u0627\u0645\u0633\u062d \u0631\u0645\u0632 QR \u0645\u0646 \u0634\u0627\u0634\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0648\u0648\u0627\u0641\u0642 \u0645\u0646 \u062c\u0648\u0627\u0644\u0643 \u0644\u0625\u0643\u0645\u0627\u0644 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644."
                    : "On Android TV, scan the sign-in QR code and approve on your phone to complete sign-in.");
        } else {
            noteletItem = null;
        }
        // Concatenates an optional leading item with the six shared items. "10.0.8" gives an empty
        // list plus six, which is 6, while "10.0.9" gives one plus six, which is 7, with the added
        // item first.
        return CollectionsKt_.plus(noteletItem != null ? ListsKt.singletonList(noteletItem) : EmptyList.INSTANCE,
                ListsKt.listOf(new NoteletItem[]{new NoteletItem(PlayerIcons.getIcon(),
                !isEnglish
                ? "\u062a\u0628\u062f\u064a\u0644 \u0627\u0644\u0645\u0634\u063a\u0651\u0644 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629"
                : "Switch players while watching",
                !isEnglish
                ? "\u064a\u0628\u062f\u0623 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u0640 ExoPlayer \u0627\u0641\u062a\u0631\u0627\u0636\u064a\u064b\u0627. \u064a\u0645\u0643\u0646\u0643 \u062a\u062c\u0631\u0628\u0629 \u0645\u0634\u063a\u0651\u0644 \u0622\u062e\u0631 \u0644\u0644\u062c\u0644\u0633\u0629 \u0627\u0644\u062d\u0627\u0644\u064a\u0629 \u0645\u0639 \u0627\u0644\u0627\u062d\u062a\u0641\u0627\u0638 \u0628\u0627\u062e\u062a\u064a\u0627\u0631\u0643 \u0641\u064a \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a."
                : "ExoPlayer is the default. Try another player for the current session while keeping your choice in Settings."),
                new NoteletItem(DeviceIcons.getIcon(),
                !isEnglish ? "\u062a\u0628\u062f\u064a\u0644 \u0627\u0644\u0642\u0646\u0648\u0627\u062a \u0641\u064a VLC"
                : "Channel switching in VLC",
                !isEnglish
                ? "\u0623\u0635\u0644\u062d\u0646\u0627 \u0645\u0634\u0643\u0644\u0629 \u0643\u0627\u0646\u062a \u0642\u062f \u062a\u063a\u0644\u0642 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0639\u0646\u062f \u062a\u0628\u062f\u064a\u0644 \u0627\u0644\u0642\u0646\u0648\u0627\u062a \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 VLC."
                : "Fixed an issue that could close the app when switching channels with VLC."),
                new NoteletItem(PlayerIcons.getIcon(),
                !isEnglish
                ? "\u0625\u0639\u0627\u062f\u0629 \u0645\u062d\u0627\u0648\u0644\u0629 \u0627\u0644\u062a\u0634\u063a\u064a\u0644"
                : "Playback retries",
                !isEnglish
                ? "\u064a\u0645\u0646\u062d \u0627\u0644\u0645\u0634\u063a\u0651\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u0642\u062a\u064b\u0627 \u0644\u0645\u0648\u0627\u0635\u0644\u0629 \u0627\u0644\u062a\u062d\u0645\u064a\u0644 \u0642\u0628\u0644 \u0623\u0646 \u064a\u0639\u064a\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629."
                : "The player gives the video time to keep loading before retrying."),
                new NoteletItem(PlayerIcons.getIcon(),
                !isEnglish
                ? "\u062d\u0641\u0638 \u0623\u062e\u0641 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629"
                : "Lighter progress updates",
                !isEnglish
                ? "\u064a\u064f\u062d\u0641\u0638 \u062a\u0642\u062f\u0651\u0645 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0639\u0646\u062f \u0627\u0644\u062e\u0631\u0648\u062c \u0648\u062a\u0639\u0645\u0644 \u0627\u0644\u0645\u0632\u0627\u0645\u0646\u0629 \u0641\u064a \u0627\u0644\u062e\u0644\u0641\u064a\u0629\u060c \u0645\u0639 \u062d\u0641\u0638 \u0645\u0648\u0636\u0639 \u0643\u0644 \u0627\u0634\u062a\u0631\u0627\u0643 \u0639\u0644\u0649 \u062d\u062f\u0629."
                : "Watch progress is saved when you leave. Sync runs in the background and keeps each subscription\u2019s progress separate."),
                new NoteletItem(ListIcons.getIcon(),
                !isEnglish
                ? "\u062a\u0646\u0638\u064a\u0645 \u0627\u0644\u0642\u0648\u0627\u0626\u0645 \u0627\u0644\u0645\u062d\u0641\u0648\u0638\u0629"
                : "Saved content lists",
                !isEnglish
                ? "\u064a\u062d\u062a\u0641\u0638 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u0642\u0648\u0627\u0626\u0645 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0627\u0644\u0646\u0634\u0637 \u0648\u064a\u0646\u0638\u0651\u0641 \u0627\u0644\u0642\u0648\u0627\u0626\u0645 \u0627\u0644\u0642\u062f\u064a\u0645\u0629 \u0644\u0644\u0627\u0634\u062a\u0631\u0627\u0643\u0627\u062a \u063a\u064a\u0631 \u0627\u0644\u0646\u0634\u0637\u0629 \u062a\u0644\u0642\u0627\u0626\u064a\u064b\u0627."
                : "The app keeps the active subscription\u2019s lists and clears old lists for inactive subscriptions automatically."),
                new NoteletItem(SyncIcons.getIcon(),
                !isEnglish
                ? "\u0625\u062f\u0627\u0631\u0629 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"
                : "Manage app storage",
                !isEnglish
                ? "\u0627\u0639\u0631\u0636 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u0635\u0648\u0631 \u0648\u0627\u0644\u0642\u0648\u0627\u0626\u0645 \u0648\u0627\u0644\u062a\u0646\u0632\u064a\u0644\u0627\u062a\u060c \u0648\u0627\u0645\u0633\u062d \u0627\u0644\u0635\u0648\u0631 \u0627\u0644\u0645\u0624\u0642\u062a\u0629 \u0623\u0648 \u0627\u0644\u0642\u0648\u0627\u0626\u0645 \u0645\u0639 \u0627\u0644\u0627\u062d\u062a\u0641\u0627\u0638 \u0628\u0627\u0644\u062a\u0646\u0632\u064a\u0644\u0627\u062a \u0648\u0627\u0644\u0645\u0641\u0636\u0644\u0629 \u0648\u0633\u062c\u0644 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629."
                : "See what images, lists, and downloads use, and clear cached images or lists while keeping downloads, favorites, and watch history.")}));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original Throwable is thrown as is,
        // with no wrapping and no ClassCastException. The RuntimeException return type only lets
        // callers write throw rethrow(e), so the call site reads as ending the path.
        throw (T) thrown;
    }
}

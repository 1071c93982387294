/*
 * Renders a "continue watching" shelf in Jetpack Compose: a header row with a dot, a title and an
 * item-count badge, then a horizontally scrolling lazy row of cards, and an options dialog for one
 * chosen item. The isArabic flag picks one of two sets of label strings throughout. A remembered
 * MutableState holds the item whose dialog is open; null means no dialog. That state is passed to
 * the row's card content and to the dialog, and each dialog action clears it before calling the
 * matching callback. Each composable compares its inputs against the last composition, skips its
 * body when nothing changed, and registers a lambda that reruns it.
 */
package com.oblelix.tv.ui.components;

import unnamed.TextKt;
import unnamed.e$a;

import com.oblelix.tv.data.models.ContinueWatchingItem;

import java.util.List;

import unnamed.ActionWrapper;
import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.Background;
import androidx.compose.ui.BiasAlignment;
import unnamed.BorderKt;
import unnamed.BoxLayout;
import unnamed.ChangedFlags;
import unnamed.ClickableKt;
import unnamed.Clip;
import androidx.compose.ui.graphics.ColorKt;
import unnamed.ColorOps;
import unnamed.ColumnLayout;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNode$Companion$InitUpdate;
import unnamed.ComposeUiNode$Companion$KeyHashUpdate;
import unnamed.ComposeUiNode$Companion$LocalsUpdate;
import unnamed.ComposeUiNode$Companion$MeasurePolicyUpdate;
import unnamed.ComposeUiNode$Companion$ModifierUpdate;
import androidx.compose.runtime.Composer;
import unnamed.ComposerKt;
import unnamed.ComposerNodeUpdates;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.CornerShapes;
import unnamed.DialogDismiss;
import unnamed.Dialogs;
import unnamed.FocusChangedHandler;
import androidx.compose.ui.focus.FocusState;
import unnamed.FontWeights;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.IndicationHelper;
import unnamed.ItemKeyFunction;
import unnamed.LayoutModifiers;
import androidx.compose.foundation.lazy.LazyListScope;
import unnamed.LazyLists;
import unnamed.Materializer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import unnamed.NodeUpdates;
import androidx.compose.foundation.layout.PaddingValues;
import unnamed.RowLayout;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.Shapes;
import androidx.compose.ui.graphics.Shape;
import unnamed.SizeModifiers;
import unnamed.SnapshotStateKt;
import unnamed.Spacers;
import unnamed.SpacingAlignment;
import unnamed.TextUnits;
import kotlin.Unit;
import unnamed.Updater;

/**
 * Holds only static composables and helpers, with no fields; all UI state lives in the Compose
 * slot table through remembered values.
 */
public final class ContinueWatchingShelfKt {
    /**
     * Emits the column (header row, spacer, lazy row) and, after the column node is closed, the
     * dialog when an item is selected. Returns early with no nodes for an empty list. Node open
     * and close calls must stay paired: column opened, then header row, title row (closed), badge
     * box (closed), header closed, and the column closed after the lazy row.
     */
    public static final void ContinueWatchingShelf(List<ContinueWatchingItem> items, boolean isArabic,
            float horizontalPadding, Function1<? super ContinueWatchingItem, Unit> onResumeClick,
            Function1<? super ContinueWatchingItem, Unit> onPlayFromBeginningClick,
            Function1<? super ContinueWatchingItem, Unit> onViewDetailsClick,
            Function1<? super ContinueWatchingItem, Unit> onRemoveClick, Modifier modifier, Composer composer,
            int changed, int defaults) {
        // Each parameter owns a 3-bit slot in the changed flags, starting at bit 1. When the
        // caller left a slot at 0 (uncertain), it is filled here with 2 for the same value or 4
        // for a different one, shifted to the slot. Example: items uses mask 6, so a new list
        // instance gives dirty | 4.
        int dirty = changed;
        Composer impl = composer.startRestartGroup(710397234);
        if ((changed & 6) == 0) {
            dirty = (impl.changedInstance(items) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(isArabic) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(horizontalPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changedInstance(onResumeClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changedInstance(onPlayFromBeginningClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changedInstance(onViewDetailsClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changedInstance(onRemoveClick) ? 1048576 : 524288;
        }
        // Bit 0x80 of defaults is the eighth parameter, modifier. When set, the caller omitted it:
        // its slot is marked 0xc00000 (both bits, static) so it never forces recomposition, and
        // Modifier.Companion is substituted further down.
        int modifierDefault = defaults & 0x80;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00000;
            currentModifier = modifier;
        } else if ((0xc00000 & changed) == 0) {
            currentModifier = modifier;
            dirty |= impl.changed(modifier) ? 8388608 : 4194304;
        } else {
            currentModifier = modifier;
        }
        // The mask 0x492493 keeps bit 0 (forced rerun) and the low bit of each of the eight slots,
        // which is set when a slot reports unchanged. Only the value 0x492492 (4793490), every
        // slot unchanged and not forced, lets the composer skip the body.
        if (impl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            Modifier companion = Modifier.Companion;
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            // Nothing to continue: render nothing
            if (items.isEmpty()) {
                // For an empty list the restart group is closed here, before any remember or node
                // call, so the dialog state below is only created once the list has items. The
                // registered restart reruns this same function when inputs change.
                ScopeUpdateScope scope = impl.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = currentModifier;
                    scope.updateScope((restartComposer, flags) -> restartEmptyShelf(items, isArabic,
                            horizontalPadding, onResumeClick, onPlayFromBeginningClick, onViewDetailsClick,
                            onRemoveClick, finalModifier, changed, defaults, restartComposer, (int) flags));
                    return;
                }
                return;
            }
            // Remembered once per position in the composition: a nullable state holding the item
            // whose options dialog is open. Recompositions reuse the same state object, so a
            // selection survives recomposition.
            Object remembered = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(null);
                impl.updateRememberedValue(remembered);
            }
            MutableState activeDialogItem$delegate = (MutableState) remembered;
            // The outer column takes the caller's modifier and fills the full available width.
            Modifier columnModifier = SizeModifiers.fillMaxWidth(currentModifier, 1.0F);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top,
                    Alignment.Companion.Start, impl, 0);
            long columnKeyHash = impl.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XOR-ing its high and low halves, e.g.
            // 0x0000000100000002 gives 3.
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = Materializer.materializeModifier(impl, columnModifier);
            e$a constructor = ComposeUiNode.Companion.Constructor;
            // Standard node emission: a new layout node is created on first composition
            // (inserting), otherwise the existing one is reused. Its measure policy, locals, key
            // hash, init and modifier are set in that order, and a matching endNode closes it.
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeUiNode$Companion$MeasurePolicyUpdate setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set(impl, setMeasurePolicy, columnPolicy);
            ComposeUiNode$Companion$LocalsUpdate setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
            Updater.set(impl, setLocals, columnLocals);
            Integer columnHashValue = columnHash;
            ComposeUiNode$Companion$KeyHashUpdate setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            Updater.setIfChanged(impl, columnHashValue, setKeyHash);
            ComposeUiNode$Companion$InitUpdate initNode = ComposeUiNode.Companion.InitNode;
            Updater.applyInit(impl, initNode);
            ComposeUiNode$Companion$ModifierUpdate setModifier = ComposeUiNode.Companion.SetModifier;
            Updater.set(impl, setModifier, columnMaterialized);
            // The header spans the width with horizontalPadding left and right and 8 dp top and
            // bottom. SpaceBetween pushes the title group to one edge and the count badge to the
            // other.
            Modifier headerModifier = LayoutModifiers.padding(SizeModifiers.fillMaxWidth(companion, 1.0F),
                    horizontalPadding, 8.0F);
            var spaceBetween = Arrangement.SpaceBetween;
            BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
            RowMeasurePolicy headerPolicy = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically, impl, 54);
            long headerKeyHash = impl.getCompositeKeyHashCode();
            int headerHash = (int) (headerKeyHash ^ headerKeyHash >>> 32);
            CompositionLocalMap headerLocals = impl.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = Materializer.materializeModifier(impl, headerModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, setMeasurePolicy, headerPolicy);
            Updater.set(impl, setLocals, headerLocals);
            NodeUpdates.setCompositeKeyHashAndInit(headerHash, impl, setKeyHash, impl, initNode);
            Updater.set(impl, setModifier, headerMaterialized);
            // Title group: dot and title text side by side, 8 dp apart and vertically centered.
            RowMeasurePolicy titlePolicy = RowLayout.rowMeasurePolicy(
                    new Arrangement.SpacedAligned(8.0F, true, new SpacingAlignment(0)), centerVertically, impl, 54);
            long titleKeyHash = impl.getCompositeKeyHashCode();
            int titleHash = (int) (titleKeyHash ^ titleKeyHash >>> 32);
            CompositionLocalMap titleLocals = impl.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = Materializer.materializeModifier(impl, companion);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, setMeasurePolicy, titlePolicy);
            Updater.set(impl, setLocals, titleLocals);
            NodeUpdates.setCompositeKeyHashAndInit(titleHash, impl, setKeyHash, impl, initNode);
            Updater.set(impl, setModifier, titleMaterialized);
            // An 8 dp square clipped with 4 dp corners, half its side, so the dot comes out fully
            // round.
            Modifier dotModifier = Clip.clip(SizeModifiers.size(companion, 8.0F), CornerShapes.rounded(4.0F));
            long accentColor = ColorKt.Color(4294933248L);
            Shape rectangle = Shapes.RectangleShape;
            BoxLayout.box(Background.background(dotModifier, accentColor, rectangle), impl, 0);
            // The title string depends only on isArabic; both variants end with the same play
            // arrow symbol.
            String title = isArabic
                    ? "\u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u25b6"
                    : "Continue Watching \u25b6";
            long textColor = ColorOps.DefaultText;
            TextKt.Text__4IGK_g(title, null, textColor, TextUnits.sp(18), null, FontWeights.Bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, impl, 200064, 0, 131026);
            // Closes the title row opened above, so the badge that follows becomes the header's
            // second child.
            impl.endNode();
            // Count badge: corners rounded by 6 dp, filled with the text color at 8% alpha, and
            // padded 8 dp horizontally and 2 dp vertically around its text.
            Modifier badgeModifier = LayoutModifiers.padding(Background.background(
                    Clip.clip(companion, CornerShapes.rounded(6.0F)), ColorOps.copyAlpha(0.08F, textColor), rectangle),
                    8.0F, 2.0F);
            MeasurePolicy badgePolicy = BoxLayout.boxMeasurePolicy(Alignment.Companion.TopStart, false);
            long badgeKeyHash = impl.getCompositeKeyHashCode();
            int badgeHash = (int) (badgeKeyHash ^ badgeKeyHash >>> 32);
            CompositionLocalMap badgeLocals = impl.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = Materializer.materializeModifier(impl, badgeModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, setMeasurePolicy, badgePolicy);
            Updater.set(impl, setLocals, badgeLocals);
            NodeUpdates.setCompositeKeyHashAndInit(badgeHash, impl, setKeyHash, impl, initNode);
            Updater.set(impl, setModifier, badgeMaterialized);
            // The badge text is the list size followed by a suffix chosen by isArabic, e.g. three
            // items in English gives "3 items". The list is non-empty here, so the count is at
            // least 1.
            int size = items.size();
            StringBuilder builder;
            String suffix;
            if (isArabic) {
                builder = new StringBuilder();
                builder.append(size);
                suffix = " \u0639\u0645\u0644";
            } else {
                builder = new StringBuilder();
                builder.append(size);
                suffix = " items";
            }
            TextKt.Text__4IGK_g(builder.append(suffix).toString(), null, ColorKt.Color(4287931320L), TextUnits.sp(11),
                    null, FontWeights.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 200064, 0,
                    131026);
            // The first endNode closes the badge box and the second closes the header row. The
            // spacer and lazy row that follow are therefore children of the column.
            impl.endNode();
            impl.endNode();
            Spacers.spacer(impl, SizeModifiers.height(companion, 6.0F));
            // The lazy row's content is inset by the same horizontalPadding as the header, so the
            // first card lines up with the title.
            PaddingValues contentPadding = LayoutModifiers.paddingValues(horizontalPadding, 0.0F, 2);
            // Cards are spaced 16 dp apart.
            Arrangement.SpacedAligned itemSpacing = new Arrangement.SpacedAligned(16.0F, true, new SpacingAlignment(0));
            Modifier rowModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
            // The row content lambda is rebuilt when items is a different instance or when the
            // onResumeClick slot (mask 0x1c00) reports different (2048). Otherwise the remembered
            // lambda is reused so the lazy row sees a stable content function.
            boolean contentChanged = impl.changedInstance(items) | (dirty & 0x1c00) == 2048;
            Object content = impl.rememberedValue();
            if (contentChanged || content == empty) {
                content = (Function1<LazyListScope, Unit>) listScope -> shelfRowContent(
                        items, onResumeClick, activeDialogItem$delegate, listScope);
                impl.updateRememberedValue(content);
            }
            LazyLists.lazyRow(rowModifier, null, contentPadding, itemSpacing, null, null, false, null,
                    (Function1) content, impl, 24582, 490);
            // Closes the column. The dialog below is emitted after the column node is closed, so
            // it never becomes a child of the shelf layout.
            impl.endNode();
            // Options dialog for the selected item
            ContinueWatchingItem activeItem = getActiveDialogItem(activeDialogItem$delegate);
            if (activeItem == null) {
                impl.startReplaceGroup(2142886107);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(2142886108);
                // The dismiss handler is remembered once and is built around the shared dialog
                // state, not a particular item, so it stays valid when the selection changes.
                Object dismiss = impl.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new DialogDismiss(0, activeDialogItem$delegate);
                    impl.updateRememberedValue(dismiss);
                }
                // Shows the dialog with the composable options content for the item captured in
                // activeItem. The dialog's content lambda is wrapped so it can recompose on its
                // own.
                Dialogs.dialog((Function0) dismiss, null,
                        ComposableLambdas.composableLambda(-46427431,
                        (Function2<Composer, Integer, Unit>) (dialogComposer, dialogChanged) -> optionsDialogContent(
                        activeItem, isArabic, onResumeClick, onPlayFromBeginningClick, onViewDetailsClick,
                        onRemoveClick, activeDialogItem$delegate, dialogComposer, (int) dialogChanged), impl),
                        impl, 390, 2);
                impl.endReplaceGroup();
            }
        } else {
            // Nothing changed and skipping is allowed, so the composer reuses the whole previous
            // output of this group.
            impl.skipToGroupEnd();
        }
        // Registers a rerun for the non-empty path. The empty path already returned after its own
        // registration, so the restart group is ended exactly once per call.
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            scope.updateScope((restartComposer, flags) -> restartShelf(items, isArabic,
                    horizontalPadding, onResumeClick, onPlayFromBeginningClick, onViewDetailsClick, onRemoveClick,
                    finalModifier, changed, defaults, restartComposer, (int) flags));
        }
    }

    /**
     * Rerun entry for the empty-list path. It ORs bit 0 into the original changed flags, which
     * forces the body to execute instead of skipping.
     */
    private static final Unit restartEmptyShelf(List items, boolean isArabic,
            float horizontalPadding, Function1 onResumeClick, Function1 onPlayFromBeginningClick,
            Function1 onViewDetailsClick, Function1 onRemoveClick, Modifier modifier, int changed, int defaults,
            Composer composer, int flags) {
        ContinueWatchingShelf(items, isArabic, horizontalPadding, onResumeClick, onPlayFromBeginningClick,
                onViewDetailsClick, onRemoveClick, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Declares one lazy item per list entry: per-index key and content-type lookups wrap the list,
     * and the card content receives the resume callback and the shared dialog state.
     */
    private static final Unit shelfRowContent(List items,
            Function1 onResumeClick, MutableState activeDialogItem$delegate, LazyListScope listScope) {
        ItemKeyFunction key = new ItemKeyFunction(0);
        ContinueWatchingNullContentType contentType = ContinueWatchingNullContentType.INSTANCE;
        int size = items.size();
        ContinueWatchingKeyAtIndex keyAtIndex = new ContinueWatchingKeyAtIndex(key,
                items);
        ContinueWatchingContentTypeAtIndex contentTypeAtIndex = new ContinueWatchingContentTypeAtIndex(contentType,
                items);
        ContinueWatchingCardContent itemContent = new ContinueWatchingCardContent(items,
                onResumeClick, activeDialogItem$delegate);
        listScope.items(size, keyAtIndex, contentTypeAtIndex, new ComposableContent(802480018, itemContent, true));
        return Unit.INSTANCE;
    }

    // Stable key per item: content type plus id
    private static final Object shelfItemKey(ContinueWatchingItem item) {
        // Concatenates content type and id with an underscore; e.g. type "movie" and id 42 give
        // "movie_42". Two items sharing both values yield equal keys.
        return item.getContentType() + "_" + item.getId();
    }

    /**
     * Returns null when no dialog is open.
     */
    private static final ContinueWatchingItem getActiveDialogItem(MutableState<ContinueWatchingItem> activeDialogItem$delegate) {
        return activeDialogItem$delegate.getValue();
    }

    /**
     * Clears the selection, which makes the dialog branch take its empty path on the next
     * composition.
     */
    private static final Unit closeDialog(MutableState activeDialogItem$delegate) {
        setActiveDialogItem(activeDialogItem$delegate, null);
        return Unit.INSTANCE;
    }

    /**
     * Content of the options dialog: a fixed-width card with the item title and four actions
     * (resume, play from beginning, details, remove), with labels chosen by isArabic. Each action
     * closes the dialog, then forwards the item to its callback.
     */
    private static final Unit optionsDialogContent(ContinueWatchingItem item,
            boolean isArabic, Function1 onResumeClick, Function1 onPlayFromBeginningClick,
            Function1 onViewDetailsClick, Function1 onRemoveClick, MutableState activeDialogItem$delegate,
            Composer composer, int changed) {
        // Only two low bits are checked: the body is skipped when they equal 2 (unchanged, not
        // forced) and the composer permits skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // A 360 dp wide card with 16 dp rounded corners on a fixed dark fill.
            Modifier cardModifier = Background.background(
                    Clip.clip(SizeModifiers.width(companion, 360.0F), CornerShapes.rounded(16.0F)),
                    ColorKt.Color(4279179050L), Shapes.RectangleShape);
            long textColor = ColorOps.DefaultText;
            // Adds a 1 dp border in the text color at 15% alpha, using the same 16 dp corner
            // shape, then 20 dp of inner padding.
            Modifier borderedModifier = LayoutModifiers.padding(BorderKt.border(cardModifier, 1.0F,
                    ColorOps.copyAlpha(0.15F, textColor), CornerShapes.rounded(16.0F)), 20.0F);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.Companion.TopStart, false);
            long boxKeyHash = composer.getCompoundKeyHash();
            int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = Materializer.materializeModifier(composer, borderedModifier);
            e$a constructor = ComposeUiNode.Companion.Constructor;
            // Nodes can only be emitted when the composer has an applier; otherwise invalidApplier
            // raises the error before any node is started.
            if (composer.getApplier() == null) {
                ComposerKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUiNode$Companion$MeasurePolicyUpdate setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set(composer, setMeasurePolicy, boxPolicy);
            ComposeUiNode$Companion$LocalsUpdate setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
            Updater.set(composer, setLocals, boxLocals);
            Integer boxHashValue = boxHash;
            ComposeUiNode$Companion$KeyHashUpdate setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            Updater.setIfChanged(composer, boxHashValue, setKeyHash);
            ComposeUiNode$Companion$InitUpdate initNode = ComposeUiNode.Companion.InitNode;
            Updater.applyInit(composer, initNode);
            ComposeUiNode$Companion$ModifierUpdate setModifier = ComposeUiNode.Companion.SetModifier;
            Updater.set(composer, setModifier, boxMaterialized);
            // Children are centered horizontally and spaced 12 dp apart.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    new Arrangement.SpacedAligned(12.0F, true, new SpacingAlignment(0)),
                    Alignment.Companion.CenterHorizontally, composer, 54);
            long columnKeyHash = composer.getCompoundKeyHash();
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = Materializer.materializeModifier(composer, companion);
            if (composer.getApplier() == null) {
                ComposerKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy);
            Updater.set(composer, setLocals, columnLocals);
            ComposerNodeUpdates.setCompositeKeyHashAndInit(columnHash, composer, setKeyHash, composer, initNode);
            Updater.set(composer, setModifier, columnMaterialized);
            TextKt.Text__4IGK_g(item.getTitle(), null, textColor, TextUnits.sp(16), null, FontWeights.Bold, null, 0L,
                    null, null, 0L, 0, false, 2, 0, null, null, composer, 200064, 3072, 122834);
            // This spacer is itself a column child, so the gap from the title to the first button
            // is 12 + 4 + 12 = 28 dp.
            Spacers.spacer(composer, SizeModifiers.height(companion, 4.0F));
            String resumeLabel = isArabic
                    ? "\u0627\u0633\u062a\u0626\u0646\u0627\u0641 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u25b6"
                    : "Resume \u25b6";
            long resumeColor = ColorKt.Color(4294933248L);
            // Each action lambda is recreated only when its callback or the item changes. Each
            // rememberedValue call reads the next slot in order, so the four remember blocks must
            // keep the same sequence on every composition.
            boolean resumeChanged = composer.changed(onResumeClick) | composer.changedInstance(item);
            Object resumeAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (resumeChanged || resumeAction == empty) {
                // Clearing the selection before calling the callback closes the dialog no matter
                // what the callback does next.
                resumeAction = (Function0<Unit>) () -> closeAndResume(onResumeClick,
                        item, activeDialogItem$delegate);
                composer.updateRememberedValue(resumeAction);
            }
            // The 48 passed on is a changed-flags value for DialogButton's color slot, so it
            // treats the color as static.
            DialogButton(resumeLabel, resumeColor, (Function0) resumeAction, composer, 48);
            String restartLabel = isArabic
                    ? "\u062a\u0634\u063a\u064a\u0644 \u0645\u0646 \u0627\u0644\u0628\u062f\u0627\u064a\u0629 \u21ba"
                    : "Play from beginning \u21ba";
            long restartColor = ColorKt.Color(4281908728L);
            boolean restartChanged = composer.changed(onPlayFromBeginningClick) | composer.changedInstance(item);
            Object restartAction = composer.rememberedValue();
            if (restartChanged || restartAction == empty) {
                restartAction = (Function0<Unit>) () -> closeAndPlayFromBeginning(onPlayFromBeginningClick,
                        item, activeDialogItem$delegate);
                composer.updateRememberedValue(restartAction);
            }
            DialogButton(restartLabel, restartColor, (Function0) restartAction, composer, 48);
            String detailsLabel = isArabic ? "\u0639\u0631\u0636 \u0627\u0644\u062a\u0641\u0627\u0635\u064a\u0644 \u24d8"
                    : "View Details \u24d8";
            boolean detailsChanged = composer.changed(onViewDetailsClick) | composer.changedInstance(item);
            Object detailsAction = composer.rememberedValue();
            if (detailsChanged || detailsAction == empty) {
                detailsAction = (Function0<Unit>) () -> closeAndViewDetails(onViewDetailsClick,
                        item, activeDialogItem$delegate);
                composer.updateRememberedValue(detailsAction);
            }
            // The details button uses the plain text color instead of a separate accent.
            DialogButton(detailsLabel, textColor, (Function0) detailsAction, composer, 48);
            String removeLabel = isArabic
                    ? "\u0625\u0632\u0627\u0644\u0629 \u0645\u0646 \u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u2715"
                    : "Remove from list \u2715";
            long removeColor = ColorKt.Color(4293870660L);
            // Remove follows the same pattern, so the dialog closes before the item is handed to
            // onRemoveClick.
            boolean removeChanged = composer.changed(onRemoveClick) | composer.changedInstance(item);
            Object removeAction = composer.rememberedValue();
            if (removeChanged || removeAction == empty) {
                removeAction = (Function0<Unit>) () -> closeAndRemove(onRemoveClick,
                        item, activeDialogItem$delegate);
                composer.updateRememberedValue(removeAction);
            }
            DialogButton(removeLabel, removeColor, (Function0) removeAction, composer, 48);
            // The first endNode closes the column and the second closes the bordered card box, in
            // reverse order of opening.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shared shape of the four close-then-act helpers: clear the dialog state, then invoke the
     * callback with the item. Each returns Unit so it can be used as a Function0 body.
     */
    private static final Unit closeAndResume(Function1 onResumeClick,
            ContinueWatchingItem item, MutableState activeDialogItem$delegate) {
        setActiveDialogItem(activeDialogItem$delegate, null);
        onResumeClick.invoke(item);
        return Unit.INSTANCE;
    }

    private static final Unit closeAndPlayFromBeginning(Function1 onPlayFromBeginningClick,
            ContinueWatchingItem item, MutableState activeDialogItem$delegate) {
        setActiveDialogItem(activeDialogItem$delegate, null);
        onPlayFromBeginningClick.invoke(item);
        return Unit.INSTANCE;
    }

    private static final Unit closeAndViewDetails(Function1 onViewDetailsClick,
            ContinueWatchingItem item, MutableState activeDialogItem$delegate) {
        setActiveDialogItem(activeDialogItem$delegate, null);
        onViewDetailsClick.invoke(item);
        return Unit.INSTANCE;
    }

    private static final Unit closeAndRemove(Function1 onRemoveClick,
            ContinueWatchingItem item, MutableState activeDialogItem$delegate) {
        setActiveDialogItem(activeDialogItem$delegate, null);
        onRemoveClick.invoke(item);
        return Unit.INSTANCE;
    }

    /**
     * Rerun entry for the non-empty path. It is the same as restartEmptyShelf and sets bit 0 to
     * force execution.
     */
    private static final Unit restartShelf(List items, boolean isArabic,
            float horizontalPadding, Function1 onResumeClick, Function1 onPlayFromBeginningClick,
            Function1 onViewDetailsClick, Function1 onRemoveClick, Modifier modifier, int changed, int defaults,
            Composer composer, int flags) {
        ContinueWatchingShelf(items, isArabic, horizontalPadding, onResumeClick, onPlayFromBeginningClick,
                onViewDetailsClick, onRemoveClick, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Package-visible setter for the dialog state; a non-null item opens the dialog on the next
     * composition and null closes it.
     */
    static final void setActiveDialogItem(MutableState<ContinueWatchingItem> activeDialogItem$delegate,
            ContinueWatchingItem item) {
        activeDialogItem$delegate.setValue(item);
    }

    /**
     * A full-width clickable box with centered bold text. Its fill, border and text color switch
     * on a remembered focus flag that an onFocusChanged handler updates.
     */
    private static final void DialogButton(String text, long color, Function0<Unit> onClick, Composer composer,
            int changed) {
        // Three slots: text at mask 6, color at 0x30 and onClick at 0x180, filled the same way as
        // in the shelf.
        int dirty = changed;
        Composer impl = composer.startRestartGroup(1326181013);
        if ((changed & 6) == 0) {
            dirty = (impl.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(onClick) ? 256 : 128;
        }
        // Mask 0x93 keeps bit 0 and the low bit of the three slots; the body is skipped only for
        // 0x92 (146), all three unchanged and not forced.
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Focus state starts false per button position and persists across recompositions.
            Object remembered = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                impl.updateRememberedValue(remembered);
            }
            MutableState focused = (MutableState) remembered;
            // Focused buttons get a tinted background and an accent border
            Modifier decorated = BorderKt.border(Background.background(
                    Clip.clip(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), CornerShapes.rounded(8.0F)),
                    isButtonFocused(focused) ? ColorOps.copyAlpha(0.25F, color) : ColorKt.Color(4280166715L),
                    Shapes.RectangleShape), 1.5F,
                    isButtonFocused(focused) ? color : ColorOps.copyAlpha(0.1F, ColorOps.DefaultText),
                    CornerShapes.rounded(8.0F));
            // The focus handler is remembered once, since it only needs the state object, which
            // never changes for this position.
            Object focusHandler = impl.rememberedValue();
            if (focusHandler == empty) {
                focusHandler = new FocusChangedHandler(0, focused);
                impl.updateRememberedValue(focusHandler);
            }
            // onFocusChanged sits before clickable in the chain, so it observes the focus target
            // that clickable adds further in.
            Modifier focusAware = LayoutModifiers.onFocusChanged(decorated, (Function1) focusHandler);
            // The click wrapper is rebuilt only when the onClick slot (mask 0x380) reports
            // different (256). Otherwise the remembered wrapper is kept, even if it wraps an equal
            // but older lambda.
            int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object clickAction = impl.rememberedValue();
            if (clickChanged != 0 || clickAction == empty) {
                clickAction = new ActionWrapper(onClick, 2);
                impl.updateRememberedValue(clickAction);
            }
            // The padding (16 dp horizontal, 10 dp vertical) is applied innermost, so the text
            // sits inside the tinted, bordered, clickable area.
            Modifier buttonModifier = LayoutModifiers.padding(IndicationHelper.indication(
                    ClickableKt.clickable(focusAware, false, null, (Function0) clickAction, 15), null, 3), 16.0F, 10.0F);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.Companion.Center, false);
            long keyHash = impl.getCompositeKeyHashCode();
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materializeModifier(impl, buttonModifier);
            e$a constructor = ComposeUiNode.Companion.Constructor;
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, ComposeUiNode.Companion.SetMeasurePolicy, boxPolicy);
            Updater.set(impl, ComposeUiNode.Companion.SetResolvedCompositionLocals, locals);
            Updater.setIfChanged(impl, hash, ComposeUiNode.Companion.SetCompositeKeyHash);
            Updater.applyInit(impl, ComposeUiNode.Companion.InitNode);
            Updater.set(impl, ComposeUiNode.Companion.SetModifier, materialized);
            // Focused text takes the button's color, unfocused text the default. The flags pass
            // the text slot bits from dirty through to Text.
            TextKt.Text__4IGK_g(text, null, isButtonFocused(focused) ? color : ColorOps.DefaultText,
                    TextUnits.sp(14), null, FontWeights.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    impl, 0xe & dirty | 0x30c00, 0, 131026);
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        // The rerun lambda gets the caller's original changed flags, not dirty, plus the forcing
        // bit in restartDialogButton.
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> restartDialogButton(text, color, onClick, changed,
                    restartComposer, (int) flags));
        }
    }

    /**
     * Unboxes the state; it starts as FALSE and is only set from a primitive boolean, so the value
     * is never null.
     */
    private static final boolean isButtonFocused(MutableState<Boolean> focused) {
        return focused.getValue().booleanValue();
    }

    private static final void setButtonFocused(MutableState<Boolean> focused, boolean value) {
        focused.setValue(value);
    }

    /**
     * Copies the focus event's isFocused into the button's state, which triggers recomposition
     * with the focused styling.
     */
    private static final Unit onButtonFocusChanged(MutableState focused, FocusState focusState) {
        setButtonFocused(focused, focusState.isFocused());
        return Unit.INSTANCE;
    }

    private static final Unit clickButton(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Reruns DialogButton with bit 0 ORed into the original flags so it does not skip.
     */
    private static final Unit restartDialogButton(String text, long color, Function0 onClick, int changed,
            Composer composer, int flags) {
        DialogButton(text, color, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry that clears the dialog state through closeDialog.
     */
    public static Unit dismissDialog(MutableState activeDialogItem$delegate) {
        return closeDialog(activeDialogItem$delegate);
    }

    /**
     * Public entry that invokes a click callback through clickButton.
     */
    public static Unit invokeClick(Function0 onClick) {
        return clickButton(onClick);
    }

    /**
     * Public entry that returns the type-and-id key string from shelfItemKey.
     */
    public static Object itemKey(ContinueWatchingItem item) {
        return shelfItemKey(item);
    }

    /**
     * Public entry that forwards a focus event to onButtonFocusChanged, updating the given focus
     * state.
     */
    public static Unit handleFocusChange(MutableState focused, FocusState focusState) {
        return onButtonFocusChanged(focused, focusState);
    }
}

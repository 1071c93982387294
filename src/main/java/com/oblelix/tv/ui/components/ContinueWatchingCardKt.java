/*
 * Draws a 260 by 150 card for a partly watched item inside TVFocusableCard, which receives the
 * click and long-click callbacks. ContinueWatchingCard works out which arguments changed, then
 * either skips or passes cardContent to the card as its content lambda. restartCard re-runs it
 * when its scope is invalidated. cardContent stacks these in one box: the optional poster, a
 * darkening gradient, a centred resume icon, a type badge at top start, and a bottom column with
 * the title, an optional subtitle and a progress bar. Each layout node is created on first
 * composition and reused later, so every start of a node must stay paired with its endNode.
 */
package com.oblelix.tv.ui.components;

import unnamed.IconKt;
import unnamed.TextKt;
import unnamed.e$a;

import com.oblelix.tv.data.models.ContinueWatchingItem;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.AsyncImages;
import unnamed.Backgrounds;
import androidx.compose.ui.BiasAlignment;
import unnamed.Borders;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import unnamed.Boxes;
import unnamed.Brush;
import unnamed.ChangedFlags;
import unnamed.Clips;
import unnamed.ColorFactory;
import unnamed.ColorValue;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import unnamed.Columns;
import unnamed.ComposableLambdas;
import unnamed.ComposeErrors;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNode$Companion$CompositionLocalsSetter;
import unnamed.ComposeUiNode$Companion$KeyHashSetter;
import unnamed.ComposeUiNode$Companion$MeasurePolicySetter;
import unnamed.ComposeUiNode$Companion$ModifierSetter;
import unnamed.ComposeUiNode$Companion$NodeInitializer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.ContentScale;
import unnamed.Equality;
import unnamed.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import unnamed.LayoutHelpers;
import unnamed.Lists;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import unnamed.ModifierMaterializer;
import unnamed.Paddings;
import unnamed.Ranges;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.RectangleShapes;
import androidx.compose.ui.graphics.Shape;
import unnamed.ResumeIcon;
import androidx.compose.foundation.shape.RoundedCornerShape;
import unnamed.RoundedCornerShapes;
import unnamed.SizeModifiers;
import unnamed.Spacers;
import unnamed.TextUnits;
import kotlin.Unit;
import unnamed.Updater;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ContinueWatchingCardKt {
    
    public static final void ContinueWatchingCard(@org.jetbrains.annotations.NotNull()
    com.oblelix.tv.data.models.ContinueWatchingItem item, @org.jetbrains.annotations.NotNull()
    Function0<Unit> onClick, @org.jetbrains.annotations.NotNull()
    Function0<Unit> onLongClick, @org.jetbrains.annotations.Nullable()
    Modifier modifier, @org.jetbrains.annotations.Nullable()
    Composer $composer, final int $changed, final int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(1545466937);
        // dirty starts as the caller's flags. For each parameter whose two state bits the caller
        // left at zero, the composer compares it with the last call and sets the upper bit
        // (changed) or the lower bit (same). item uses mask 6, onClick 0x30 and onLongClick 0x180.
        if (($changed & 6) == 0) {
            dirty = (composer.changedInstance(item) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onLongClick) ? 256 : 128;
        }
        // Bit 3 of $default means the caller omitted modifier. Its state is then marked static
        // with 0xc00, and Modifier.Companion is put in its place below.
        int modifierDefault = $default & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if (($changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // 0x493 keeps bit 0 plus the lower state bit of each of the four parameters. The value
        // 1170 means all four are unchanged and no run was forced, which is the only case that
        // skips. For example, a changed item records 4 instead of 2, so bit 1 drops out, the
        // masked value becomes 1168 and the card is redrawn.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            // dirty >> 3 & 0xe moves onClick's bits into the first slot, and dirty & 0x380 keeps
            // onLongClick's bits in the third slot. 0x30000 marks the content lambda in the sixth
            // slot as static. 24 sets bits 3 and 4, which leaves the fourth and fifth arguments at
            // their defaults. The lambda captures item and forwards the box scope and focus flag
            // to cardContent.
            TVFocusableCardKt.TVFocusableCard_FHprtrg(onClick, SizeModifiers.widthHeight(currentModifier, 260.0F, 150.0F), onLongClick, null, 0L,
                    ComposableLambdas.rememberComposableLambda(-261530432,
                    (Function4<BoxScope, Boolean, Composer, Integer, Unit>) (scope, focused, innerComposer, innerChanged) -> cardContent(item, scope,
                    (boolean) focused, innerComposer, (int) innerChanged), composer), composer, dirty >> 3 & 0xe | 0x30000 | dirty & 0x380, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        // The restart callback captures the resolved modifier together with the original flags and
        // defaults, so a recomposition re-runs the card with the same inputs.
        if (recomposeScope != null) {
            Modifier finalModifier = currentModifier;
            recomposeScope.updateScope((nextComposer, force) -> restartCard(item, onClick, onLongClick, finalModifier, $changed, $default, nextComposer, (int) force));
        }
    }
    
    private static final Unit cardContent(ContinueWatchingItem item, BoxScope scope, boolean focused, Composer composer, int changed) {
        // The content runs unless bit 7 of changed is set and bit 0 is clear; in that case the
        // previous output is kept.
        if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
            // Root box: poster, dark gradient, resume button, type badge and info column
            Modifier fillMaxSize = SizeModifiers.fillMaxSize;
            long cardBackground = ColorFactory.fromArgb(4279442222L);
            Shape rectangleShape = RectangleShapes.RECTANGLE;
            // The root box fills the card and paints a solid fill in a fixed ARGB colour. That
            // fill is what shows when no poster is drawn. Children are placed at top start.
            Modifier rootModifier = Backgrounds.background(fillMaxSize, cardBackground, rectangleShape);
            BiasAlignment topStart = Alignment.Companion.TopStart;
            MeasurePolicy rootPolicy = Boxes.boxMeasurePolicy(topStart, false);
            long rootKeyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XOR-ing its high and low halves.
            // Each child node repeats the same folding.
            int rootHash = (int) (rootKeyHash ^ rootKeyHash >>> 32);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier);
            e$a constructor = ComposeUiNode.Companion.Constructor;
            // A node can only be emitted with an applier, so this path reports the problem and
            // ends in a throw.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new layout node is created here. On later ones the node
            // already at this position is reused, and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setter objects and the constructor are held in locals and reused for every child
            // node. Each child applies them in the same order: measure policy, locals, key hash,
            // initialisation, modifier.
            ComposeUiNode$Companion$MeasurePolicySetter setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set(composer, setMeasurePolicy, rootPolicy);
            ComposeUiNode$Companion$CompositionLocalsSetter setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
            Updater.set(composer, setLocals, rootLocals);
            Integer rootHashValue = rootHash;
            ComposeUiNode$Companion$KeyHashSetter setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            Updater.setCompositeKeyHash(composer, rootHashValue, setKeyHash);
            ComposeUiNode$Companion$NodeInitializer initNode = ComposeUiNode.Companion.InitializeNode;
            Updater.init(composer, initNode);
            ComposeUiNode$Companion$ModifierSetter setModifier = ComposeUiNode.Companion.SetModifier;
            Updater.set(composer, setModifier, rootMaterialized);
            // The poster is drawn only for a non-empty URL, cropped to fill the box. Each branch
            // has its own replace group, so switching between them replaces the slots rather than
            // mixing them.
            if (item.getImageUrl().length() > 0) {
                composer.startReplaceGroup(59880051);
                AsyncImages.asyncImage(item.getImageUrl(), item.getTitle(), fillMaxSize, null, ContentScale.Companion.Crop, composer, 1573248, 4024);
            } else {
                composer.startReplaceGroup(58294556);
            }
            composer.endReplaceGroup();
            long black = ColorValue.BLACK;
            long lightShade = ColorValue.withAlpha(0.2F, black);
            ColorValue topColor = new ColorValue(lightShade);
            long midShade = ColorValue.withAlpha(0.4F, black);
            ColorValue middleColor = new ColorValue(midShade);
            long darkShade = ColorValue.withAlpha(0.95F, black);
            // A full-size empty box with a top-to-bottom gradient of black at 0.2, 0.4 and 0.95
            // alpha darkens the poster most at the bottom, behind the text.
            Boxes.emptyBox(Backgrounds.backgroundBrush(fillMaxSize, Brush.Companion.verticalGradient(Lists.listOf(new ColorValue[]{topColor, middleColor, new ColorValue(darkShade)}))), composer, 6);
            // Centered round resume button
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The button is 42 by 42 and centred in the root box. It is a translucent black circle
            // with a 1.5 wide border of white at 0.8 alpha, and its own box centres the icon.
            Modifier buttonSize = SizeModifiers.size(modifierCompanion, 42.0F);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            BiasAlignment center = Alignment.Companion.Center;
            Modifier buttonAligned = boxScope.align(buttonSize, center);
            long buttonColor = ColorValue.withAlpha(0.6F, black);
            RoundedCornerShape circleShape = RoundedCornerShapes.CircleShape;
            Modifier buttonBackground = Backgrounds.background(buttonAligned, buttonColor, circleShape);
            long white = ColorValue.WHITE;
            Modifier buttonModifier = Borders.border(buttonBackground, 1.5F, ColorValue.withAlpha(0.8F, white), circleShape);
            MeasurePolicy buttonPolicy = Boxes.boxMeasurePolicy(center, false);
            long buttonKeyHash = composer.getCompositeKeyHashCode();
            int buttonHash = (int) (buttonKeyHash ^ buttonKeyHash >>> 32);
            CompositionLocalMap buttonLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonMaterialized = ModifierMaterializer.materialize(composer, buttonModifier);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, buttonPolicy);
            Updater.set(composer, setLocals, buttonLocals);
            // applyKeyHashAndInit gets the same key hash setter and initializer that the root node
            // applied through two separate Updater calls.
            LayoutHelpers.applyKeyHashAndInit(buttonHash, composer, setKeyHash, composer, initNode);
            Updater.set(composer, setModifier, buttonMaterialized);
            ImageVector resumeImage = ResumeIcon.getImage();
            long accentColor = ColorFactory.fromArgb(4294933248L);
            // The 24 by 24 icon uses a fixed ARGB tint, the same value as the start colour of the
            // progress gradient, and "Resume" as its content description.
            IconKt.Icon_ww6aTOc_3(resumeImage, "Resume", SizeModifiers.size(modifierCompanion, 24.0F), accentColor, composer, 3504, 0);
            // Closes the button node, so the next node is again a child of the root box.
            composer.endNode();
            // Content type badge in the top-start corner
            Modifier badgeModifier = Paddings.paddingSymmetric(Backgrounds.background(Clips.clip(Paddings.padding(boxScope.align(modifierCompanion, topStart), 8.0F), RoundedCornerShapes.roundedCorner(4.0F)),
                    Equality.areEqual(item.getContentType(), "series") ? ColorValue.withAlpha(0.85F, ColorFactory.fromArgb(4287323382L))
                    : ColorValue.withAlpha(0.85F, ColorFactory.fromArgb(4278355143L)), rectangleShape), 6.0F, 2.0F);
            MeasurePolicy badgePolicy = Boxes.boxMeasurePolicy(topStart, false);
            long badgeKeyHash = composer.getCompositeKeyHashCode();
            int badgeHash = (int) (badgeKeyHash ^ badgeKeyHash >>> 32);
            CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = ModifierMaterializer.materialize(composer, badgeModifier);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, badgePolicy);
            Updater.set(composer, setLocals, badgeLocals);
            LayoutHelpers.applyKeyHashAndInit(badgeHash, composer, setKeyHash, composer, initNode);
            Updater.set(composer, setModifier, badgeMaterialized);
            // The label uses the same "series" test as the badge colour, so text and colour always
            // agree. It is drawn in white at 10sp and bold.
            String badgeLabel = Equality.areEqual(item.getContentType(), "series") ? "\u0645\u0633\u0644\u0633\u0644"
                    : "\u0641\u064a\u0644\u0645";
            long badgeTextSize = TextUnits.sp(10);
            var bold = FontWeight.Bold;
            TextKt.Text__4IGK_g(badgeLabel, null, white, badgeTextSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    200064, 0, 131026);
            // Closes the badge node.
            composer.endNode();
            // Bottom column: title, optional subtitle and progress bar
            Modifier infoModifier = Paddings.paddingSymmetric(SizeModifiers.fillMaxWidth(boxScope.align(modifierCompanion, Alignment.Companion.BottomStart), 1.0F), 10.0F, 8.0F);
            ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0);
            long infoKeyHash = composer.getCompositeKeyHashCode();
            int infoHash = (int) (infoKeyHash ^ infoKeyHash >>> 32);
            CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ModifierMaterializer.materialize(composer, infoModifier);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy);
            Updater.set(composer, setLocals, infoLocals);
            LayoutHelpers.applyKeyHashAndInit(infoHash, composer, setKeyHash, composer, initNode);
            Updater.set(composer, setModifier, infoMaterialized);
            // The title is white, 13sp and bold.
            TextKt.Text__4IGK_g(item.getTitle(), null, white, TextUnits.sp(13), null, bold, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, 200064, 3120, 120786);
            // The subtitle and its 2-high spacer are emitted only when the subtitle is non-empty,
            // each branch under its own replace group.
            if (item.getSubtitle().length() > 0) {
                composer.startReplaceGroup(-879332796);
                Spacers.spacer(composer, SizeModifiers.height(modifierCompanion, 2.0F));
                TextKt.Text__4IGK_g(item.getSubtitle(), null, ColorFactory.fromArgb(4287931320L), TextUnits.sp(11), null, FontWeight.Normal, null, 0L, null,
                        null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786);
            } else {
                composer.startReplaceGroup(-883772058);
            }
            composer.endReplaceGroup();
            // A fixed gap of 6 separates the text from the progress bar.
            Spacers.spacer(composer, SizeModifiers.height(modifierCompanion, 6.0F));
            // The track is a full-width bar, 4 high, with 2-radius corners, in white at 0.25
            // alpha. The fill below is its child, so the fill's width fraction is measured against
            // the track.
            Modifier trackModifier = Backgrounds.background(Clips.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 4.0F), RoundedCornerShapes.roundedCorner(2.0F)), ColorValue.withAlpha(0.25F, white), rectangleShape);
            MeasurePolicy trackPolicy = Boxes.boxMeasurePolicy(topStart, false);
            long trackKeyHash = composer.getCompositeKeyHashCode();
            int trackHash = (int) (trackKeyHash ^ trackKeyHash >>> 32);
            CompositionLocalMap trackLocals = composer.getCurrentCompositionLocalMap();
            Modifier trackMaterialized = ModifierMaterializer.materialize(composer, trackModifier);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, trackPolicy);
            Updater.set(composer, setLocals, trackLocals);
            LayoutHelpers.applyKeyHashAndInit(trackHash, composer, setKeyHash, composer, initNode);
            Updater.set(composer, setModifier, trackMaterialized);
            // Progress fill, kept at least slightly visible
            Modifier progressModifier = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(modifierCompanion, Ranges.coerceIn(item.getProgressPercent(), 0.02F, 1.0F)), 1.0F);
            long progressStart = ColorFactory.fromArgb(4294933248L);
            ColorValue startColor = new ColorValue(progressStart);
            long progressEnd = ColorFactory.fromArgb(4294948864L);
            // The fill is a horizontal gradient between two fixed ARGB colours, starting with the
            // resume icon's tint.
            Boxes.emptyBox(Backgrounds.backgroundBrush(progressModifier, Brush.Companion.horizontalGradient(Lists.listOf(new ColorValue[]{startColor, new ColorValue(progressEnd)}))), composer, 0);
            // These three calls close the track, then the info column, then the root box: the
            // three nodes still open at this point.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    private static final Unit restartCard(ContinueWatchingItem item, Function0 onClick, Function0 onLongClick, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        // Re-enters ContinueWatchingCard with the captured arguments and unchanged defaults. The
        // caller's flags are passed with bit 0 set, through ChangedFlags.update.
        ContinueWatchingCard(item, onClick, onLongClick, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }
    
    public ContinueWatchingCardKt() {
        super();
    }
}

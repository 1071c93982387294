/*
 * Draws one favorite-series tile in a lazy list, showing either the poster image or a gradient
 * placeholder with a play icon and the title. The generic four-argument invoke casts its arguments
 * and calls the typed invoke, which may skip the tile when the composer reports nothing changed.
 * Otherwise it remembers a focus flag, a focus handler and a click handler in that order. It then
 * builds a 95 by 140 rounded, clickable box whose border follows the flag. Node and group starts
 * are closed in reverse nesting order on both branches, so the emitted tree stays balanced.
 */
package com.oblelix.tv.ui.components

import unnamed.IconKt
import unnamed.TextKt
import com.oblelix.tv.data.remote.FavoriteItem
import unnamed.Alignment
import unnamed.Arrangements
import unnamed.AsyncImages
import unnamed.Backgrounds
import unnamed.Borders
import unnamed.BoxLayout
import unnamed.Brush
import unnamed.Clickables
import unnamed.Clips
import unnamed.Color
import unnamed.Colors
import unnamed.ColumnLayout
import unnamed.ComposeErrors
import unnamed.Composer
import unnamed.ContentScale
import unnamed.FontWeights
import unnamed.ImageVector
import unnamed.KeyHashUpdater
import unnamed.LazyItemScope
import unnamed.Lists
import unnamed.Modifier
import unnamed.ModifierExtensions
import unnamed.ModifierMaterializer
import unnamed.MutableState
import unnamed.NodeUpdater
import unnamed.PathBuilder
import unnamed.PlayCircleIcon
import unnamed.RoundedShapes
import unnamed.Shapes
import unnamed.Sizes
import unnamed.SolidColor
import unnamed.Spacers
import unnamed.States
import unnamed.TextAlign
import unnamed.TextUnits
import unnamed.UiNode
import unnamed.*

/**
 * Renders one favorite series tile. It is laid out like the VOD tile, but the placeholder uses a
 * play-circle icon and a click runs SeriesFavItemClick.
 */
class SeriesItemContent(
    private val items: List<FavoriteItem>,
    private val onSeriesClick: (Int, String, String) -> Unit,
    private val onDismiss: () -> Unit
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // When the scope bits (mask 6) are still zero, they become 4 if composer.changed(scope)
        // reports a change and 2 if not; the index bits (mask 48) are filled the same way with 32
        // or 16.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 48 == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // The second argument is false only when changed masked with 0x93 equals 146, meaning
        // scope bits 2, index bits 16, bit 128 set and bit 0 clear; if shouldExecute returns
        // false, the tile returns here before any remembered value is read.
        if (!composer.shouldExecute(changed and 1, changed and 0x93 != 146)) {
            composer.skipToGroupEnd()
            return
        }
        
        // Throws IndexOutOfBoundsException when index is not below items.size.
        val item = items[index]

        // This replace group stays open until the final endReplaceGroup, which runs after the
        // outer node has ended.
        composer.startReplaceGroup(-1857965761)
        
        // Focus highlight state, remembered across recompositions
        var state = composer.rememberedValue()
        val empty = Composer.Companion.EMPTY
        // EMPTY means nothing is stored in this slot yet, as on a first composition. Remembered
        // slots are read in call order (focus state, focus handler, click handler), so adding or
        // moving a rememberedValue call would shift which value each read receives.
        if (state === empty) {
            state = States.mutableStateOf(false)
            composer.updateRememberedValue(state)
        }
        val isFocused = state as MutableState
        val base = Modifier.Companion.INSTANCE
        
        // Size, clip and background come before the border, so the border traces the same 8-radius
        // rounded 95 by 140 box. When isSeriesHighlighted returns true, the border is 2 wide in
        // the highlight color; otherwise it is 0 wide and transparent.
        val border = Borders.border(
            Backgrounds.backgroundColor(Clips.clip(Sizes.height(Sizes.width(base, 95f), 140f), RoundedShapes.rounded(8f)), Colors.color(4280166715L), Shapes.RECTANGLE), 
            if (PublicProfileDialogKt.isSeriesHighlighted(isFocused)) 2f else 0f, 
            if (PublicProfileDialogKt.isSeriesHighlighted(isFocused)) Colors.color(4294933248L) else Color.TRANSPARENT, 
            RoundedShapes.rounded(8f)
        )
        // The handler captures only the remembered isFocused state, so it is built once per tile.
        var focusHandler = composer.rememberedValue()
        if (focusHandler === empty) {
            focusHandler = SeriesFavItemFocus(isFocused)
            composer.updateRememberedValue(focusHandler)
        }
        val modifier = ModifierExtensions.onFocusChanged(border, focusHandler as Function1<Any?, Any?>)
        
        // Kotlin's or on Booleans does not short-circuit, so all three change checks run on every
        // pass. The handler is rebuilt when any of onSeriesClick, item or onDismiss differs, so a
        // click never uses old captured values.
        val clickChanged: Boolean = composer.changed(onSeriesClick) or composer.changedInstance(item) or composer.changed(onDismiss)
        var clickHandler = composer.rememberedValue()
        if (clickChanged || clickHandler === empty) {
            clickHandler = SeriesFavItemClick(onSeriesClick, item, onDismiss)
            composer.updateRememberedValue(clickHandler)
        }
        val clickableModifier = Clickables.clickable(modifier, false, null, clickHandler as () -> Unit, 15)
        
        // Outer box holding the poster or the placeholder
        val boxPolicy = BoxLayout.measurePolicy(Alignment.Companion.TOP_START, false)
        val keyHash = composer.getCompositeKeyHash()
        // XOR with the value shifted right by 32 bits, followed by toInt, folds the upper half of
        // a Long hash into the Int passed to setCompositeKeyHash.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.getCurrentLocals()
        val boxModifier = ModifierMaterializer.materialize(composer, clickableModifier)
        val nodeFactory = UiNode.Companion.CONSTRUCTOR
        // When getApplier returns null, invalidApplier is called before any node work begins.
        if (composer.getApplier() == null) {
            ComposeErrors.invalidApplier()
        }
        // Paired with the endNode near the bottom of the method: createNode runs while inserting a
        // new tile, and useNode runs when reusing the existing node.
        composer.startReusableNode()
        if (composer.getInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNode.Companion.SET_MEASURE_POLICY
        // Measure policy, locals, key hash, attach hook and modifier are written to the node in
        // this order before any child content is emitted.
        NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
        val setLocals = UiNode.Companion.SET_LOCALS
        NodeUpdater.set(composer, setLocals, locals)
        val setKeyHash = UiNode.Companion.SET_KEY_HASH
        NodeUpdater.setCompositeKeyHash(composer, compositeKeyHash, setKeyHash)
        val onAttach = UiNode.Companion.ON_ATTACH
        NodeUpdater.applyOnAttach(composer, onAttach)
        val setModifier = UiNode.Companion.SET_MODIFIER
        NodeUpdater.set(composer, setModifier, boxModifier)
        
        val contentPoster = item.contentPoster
        // A null or zero-length poster selects the placeholder. The two branches open replace
        // groups with different keys, so switching branches replaces the content instead of
        // reusing it.
        if (contentPoster != null && !contentPoster.isEmpty()) {
            composer.startReplaceGroup(-1557755235)
            // The image fills the outer box and is cropped by ContentScale.CROP.
            AsyncImages.asyncImage(item.contentPoster, item.contentTitle, Sizes.FILL_MAX_SIZE, null, ContentScale.Companion.CROP, composer, 1573248, 4024)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1557127113)
            // Gradient placeholder with a play icon and the title
            val fillMaxSize = Sizes.FILL_MAX_SIZE
            val topColor = Colors.color(4281549141L)
            val top = Color(topColor)
            // The bottom gradient color uses the same value as the tile background, so the
            // gradient runs from topColor into the tile's base color.
            val bottomColor = Colors.color(4280166715L)
            val placeholder = ModifierExtensions.padding(
                Backgrounds.backgroundBrush(fillMaxSize, Brush.Companion.verticalGradient(Lists.listOf(top, Color(bottomColor)))),
                6.0f
            )
            // Two nested nodes follow, a centered box and then a column inside it; both reuse
            // nodeFactory, and KeyHashUpdater.update covers the key-hash and attach steps.
            val centerPolicy = BoxLayout.measurePolicy(Alignment.Companion.CENTER, false)
            val placeholderKeyHash = composer.getCompositeKeyHash()
            val placeholderHash = (placeholderKeyHash xor (placeholderKeyHash ushr 32)).toInt()
            val placeholderLocals = composer.getCurrentLocals()
            val placeholderModifier = ModifierMaterializer.materialize(composer, placeholder)
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, centerPolicy)
            NodeUpdater.set(composer, setLocals, placeholderLocals)
            KeyHashUpdater.update(placeholderHash, composer, setKeyHash, composer, onAttach)
            NodeUpdater.set(composer, setModifier, placeholderModifier)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.CENTER, Alignment.Companion.CENTER_HORIZONTALLY, composer, 54)
            val columnKeyHash = composer.getCompositeKeyHash()
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.getCurrentLocals()
            // The column takes the bare base modifier, so it adds no size or padding of its own.
            val columnModifier = ModifierMaterializer.materialize(composer, base)
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
            NodeUpdater.set(composer, setLocals, columnLocals)
            KeyHashUpdater.update(columnHash, composer, setKeyHash, composer, onAttach)
            NodeUpdater.set(composer, setModifier, columnModifier)
            
            // Play icon vector, built once and cached
            var playIcon = PlayCircleIcon.cached
            // PlayCircleIcon.cached is shared by every tile, so the path is built only the first
            // time any placeholder renders.
            if (playIcon == null) {
                val filled = ImageVector.Builder("Filled.PlayCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val solidFill = SolidColor(Color.BLACK)
                val copy = PathBuilder()
                // In the 24 by 24 viewport this draws a circle of radius 10 around (12, 12). It
                // starts at the top point (12, 2), curves through the left edge (2, 12), and
                // reflected curves carry it back to the top.
                copy.moveTo(12.0f, 2.0f)
                copy.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                copy.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                copy.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                copy.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                copy.close()
                // The triangle starts at (9.5, 16.5), rises 9 units to (9.5, 7.5), moves by (7,
                // 4.5) to the tip at (16.5, 12), and closes back to its start.
                copy.moveTo(9.5f, 16.5f)
                copy.verticalLineToRelative(-9.0f)
                copy.lineToRelative(7.0f, 4.5f)
                copy.lineTo(9.5f, 16.5f)
                copy.close()
                ImageVector.Builder.addPath(filled, copy.nodes, 0, solidFill)
                playIcon = filled.build()
                PlayCircleIcon.cached = playIcon
            }
            
            val tint = Colors.color(4294958848L)
            // The icon is 22 by 22 and is drawn with the tint from the line above, separate from
            // the black path fill.
            IconKt.Icon_ww6aTOc_3(playIcon, null, Sizes.size(base, 22f), tint, composer, 3504, 0)
            Spacers.spacer(composer, Sizes.height(base, 4f))
            TextKt.Text__4IGK_g(item.contentTitle, null, Color.WHITE, TextUnits.sp(10), null, FontWeights.TITLE, null, 0L, null,
                TextAlign(3), 0L, 2, false, 3, 0, null, null, composer, 200064, 3120, 120274)
            // Ends close innermost first: the column node, then the centered box, then this
            // branch's replace group.
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
        }
        // Closes the outer box node and then the tile's replace group, in reverse of the order
        // they were opened.
        composer.endNode()
        composer.endReplaceGroup()
    }

    // Casts the scope and composer, narrows both Numbers to Int, and always returns Unit;
    // arguments of the wrong type throw ClassCastException.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }
}

/*
 * Draws one favorite VOD tile in a lazy list, showing either the poster or a gradient placeholder
 * with an icon and the title. The generic invoke casts its four arguments and passes them to the
 * typed invoke, which may skip the tile when the composer reports no change. Otherwise it
 * remembers a focus flag, a focus handler and a click handler in that order. It then emits an
 * outer clickable box and, for the placeholder, a centered box with a column inside it. The layout
 * matches SeriesItemContent, except that the icon comes from VodPlaceholderIcon.get().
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
import unnamed.KeyHashUpdater
import unnamed.LazyItemScope
import unnamed.Lists
import unnamed.Modifier
import unnamed.ModifierExtensions
import unnamed.ModifierMaterializer
import unnamed.MutableState
import unnamed.NodeUpdater
import unnamed.RoundedShapes
import unnamed.Shapes
import unnamed.Sizes
import unnamed.Spacers
import unnamed.States
import unnamed.TextAlign
import unnamed.TextUnits
import unnamed.UiNode
import unnamed.VodPlaceholderIcon
import unnamed.*

/**
 * Renders one favorite VOD tile from items at the lazy-list index. Focus draws the border, and a
 * click runs VodFavItemClick with onVODClick, the item and onDismiss.
 */
class VodItemContent(
    private val items: List<FavoriteItem>,
    private val onVODClick: (Int, String, String) -> Unit,
    private val onDismiss: () -> Unit
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // Unset scope bits (mask 6) become 4 if scope changed and 2 if not; unset index bits (mask
        // 48) become 32 or 16 the same way.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 48 == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // The second argument is false only when changed masked with 0x93 equals 146. In that
        // case, if shouldExecute also returns false, the whole tile is skipped.
        if (!composer.shouldExecute(changed and 1, changed and 0x93 != 146)) {
            composer.skipToGroupEnd()
            return
        }
        
        // Throws IndexOutOfBoundsException when index is not below items.size.
        val item = items[index]

        // This replace group is closed last, after the outer node ends.
        composer.startReplaceGroup(-1380452514)
        
        // Focus highlight state, remembered across recompositions
        var state = composer.rememberedValue()
        val empty = Composer.Companion.EMPTY
        // EMPTY marks a slot that has never been stored. The three rememberedValue reads (state,
        // focus handler, click handler) are matched to slots by their order.
        if (state === empty) {
            state = States.mutableStateOf(false)
            composer.updateRememberedValue(state)
        }
        val isFocused = state as MutableState
        val base = Modifier.Companion.INSTANCE
        
        // When isVodHighlighted returns true, the border is 2 wide and colored; otherwise it is 0
        // wide and transparent. It uses the same 8-radius shape as the clip.
        val border = Borders.border(
            Backgrounds.backgroundColor(Clips.clip(Sizes.height(Sizes.width(base, 95f), 140f), RoundedShapes.rounded(8f)), Colors.color(4280166715L), Shapes.RECTANGLE), 
            if (PublicProfileDialogKt.isVodHighlighted(isFocused)) 2f else 0f, 
            if (PublicProfileDialogKt.isVodHighlighted(isFocused)) Colors.color(4294933248L) else Color.TRANSPARENT, 
            RoundedShapes.rounded(8f)
        )
        // The handler only captures isFocused, which is remembered once, so it never needs
        // rebuilding.
        var focusHandler = composer.rememberedValue()
        if (focusHandler === empty) {
            focusHandler = VodFavItemFocus(isFocused)
            composer.updateRememberedValue(focusHandler)
        }
        // The focus callback wraps the bordered box, so the flag it sets drives the border on the
        // next composition.
        val modifier = ModifierExtensions.onFocusChanged(border, focusHandler as Function1<Any?, Any?>)
        
        // The non-short-circuit or runs all three change checks every pass. The handler is rebuilt
        // whenever onVODClick, item or onDismiss differs.
        val clickChanged: Boolean = composer.changed(onVODClick) or composer.changedInstance(item) or composer.changed(onDismiss)
        var clickHandler = composer.rememberedValue()
        if (clickChanged || clickHandler === empty) {
            clickHandler = VodFavItemClick(onVODClick, item, onDismiss)
            composer.updateRememberedValue(clickHandler)
        }
        val clickableModifier = Clickables.clickable(modifier, false, null, clickHandler as () -> Unit, 15)
        
        // Outer box holding the poster or the placeholder
        val boxPolicy = BoxLayout.measurePolicy(Alignment.Companion.TOP_START, false)
        val keyHash = composer.getCompositeKeyHash()
        // XOR with the value shifted right by 32 bits, then toInt, mixes the high half of a Long
        // hash into the Int that the node stores.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.getCurrentLocals()
        val boxModifier = ModifierMaterializer.materialize(composer, clickableModifier)
        val nodeFactory = UiNode.Companion.CONSTRUCTOR
        // When getApplier returns null, invalidApplier is called before any node work.
        if (composer.getApplier() == null) {
            ComposeErrors.invalidApplier()
        }
        // Matched by the endNode before the last endReplaceGroup. createNode runs on insertion,
        // and useNode reuses the existing node.
        composer.startReusableNode()
        if (composer.getInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNode.Companion.SET_MEASURE_POLICY
        // Node properties are set in a fixed order (policy, locals, key hash, attach hook,
        // modifier) before children are emitted.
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
        // A null or empty poster goes to the placeholder branch. Each branch has its own
        // replace-group key, so changing branches swaps the content.
        if (contentPoster != null && !contentPoster.isEmpty()) {
            composer.startReplaceGroup(-1433872332)
            AsyncImages.asyncImage(item.contentPoster, item.contentTitle, Sizes.FILL_MAX_SIZE, null, ContentScale.Companion.CROP, composer, 1573248, 4024)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1433244365)
            // Gradient placeholder with an icon and the title
            val fillMaxSize = Sizes.FILL_MAX_SIZE
            val topColor = Colors.color(4281549141L)
            val top = Color(topColor)
            // The gradient ends in the tile background value, blending the placeholder into the
            // box color.
            val bottomColor = Colors.color(4280166715L)
            val placeholder = ModifierExtensions.padding(
                Backgrounds.backgroundBrush(fillMaxSize, Brush.Companion.verticalGradient(Lists.listOf(top, Color(bottomColor)))),
                6.0f
            )
            // The centered box and the column inside it repeat the outer node sequence, with
            // KeyHashUpdater.update handling the key hash and attach steps.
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
            // The column centers the icon, a 4-high spacer and the title, both vertically and
            // horizontally.
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.CENTER, Alignment.Companion.CENTER_HORIZONTALLY, composer, 54)
            val columnKeyHash = composer.getCompositeKeyHash()
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.getCurrentLocals()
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
            // The vector comes from VodPlaceholderIcon.get() and is drawn at 22 by 22 with the
            // tint below.
            val icon = VodPlaceholderIcon.get()
            val tint = Colors.color(4294958848L)
            IconKt.Icon_ww6aTOc_3(icon, null, Sizes.size(base, 22f), tint, composer, 3504, 0)
            Spacers.spacer(composer, Sizes.height(base, 4f))
            TextKt.Text__4IGK_g(item.contentTitle, null, Color.WHITE, TextUnits.sp(10), null, FontWeights.TITLE, null, 0L, null,
                TextAlign(3), 0L, 2, false, 3, 0, null, null, composer, 200064, 3120, 120274)
            // Closes the column node, then the centered box, then this branch's replace group.
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
        }
        // Ends the outer box node and then the tile group, in reverse of the order they were
        // opened.
        composer.endNode()
        composer.endReplaceGroup()
    }

    // Casts the scope and composer, narrows the index and flags to Int, and returns Unit; wrong
    // argument types throw ClassCastException.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }
}

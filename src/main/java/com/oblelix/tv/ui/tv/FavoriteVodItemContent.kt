/*
 * Draws one favourite movie poster tile for a lazy list index by driving the composer step by
 * step: it works out the scope and index change bits to decide whether to run, reads the item,
 * then inside one group remembers a focus state and a click action and builds a box node whose
 * modifier chain carries size, rounded clip, background, focus border, focus listener and click.
 * Inside the box it emits either the poster image or a centred column with an icon and the title,
 * each branch in its own group. The Any-typed invoke lets the class serve as a plain Function4,
 * and VodItemContent is its factory.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

import com.oblelix.tv.data.remote.FavoriteItem

import unnamed.Alignments
import unnamed.Arrangements
import unnamed.AsyncImages
import unnamed.BackgroundModifiers
import unnamed.BasicShapes
import unnamed.BorderModifiers
import unnamed.BoxPolicies
import unnamed.ClickModifiers
import unnamed.ClipModifiers
import unnamed.ColorUtils
import unnamed.ColorValues
import unnamed.ColumnPolicies
import unnamed.ComposeErrors
import unnamed.ContentScales
import unnamed.CornerShapes
import unnamed.FontWeights
import unnamed.LayoutModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ModifierMaterializer
import androidx.compose.runtime.MutableState
import unnamed.NodeUpdater
import unnamed.NodeUpdates
import unnamed.PlaceholderIcons
import unnamed.SizeModifiers
import unnamed.Spacers
import unnamed.SnapshotStateKt as StateFactory
import unnamed.TextUnits
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as UiModifier
import unnamed.UiNode
import unnamed.*

/**
 * Renders one 95×140 poster in the VOD row; a click passes the item to `onVODClick`.
 */
class FavoriteVodItemContent(
    private val items: List<FavoriteItem>,
    private val onVODClick: (Int, String, String) -> Unit
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // The typed body behind the Any-typed invoke below; every path that starts a group or node
    // here also ends it before returning.
    fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0x6 hold the scope's change state, 0x4 changed and 0x2 unchanged, computed only
        // when the caller left them clear.
        val dirty = if (changed and 0x6 == 0) {
            changed or if (composer.changed(scope)) 0x4 else 0x2
        } else changed
        // Bits 0x30 do the same for index, 0x20 when composer.changedInt reports a new value and
        // 0x10 otherwise. For example, changed = 0 with neither input changed yields 0x12, which
        // stays 0x12 after masking with 0x93, not 0x92, so the poster still runs unless the caller
        // also set 0x80.
        val dirty1 = if (changed and 0x30 == 0) {
            dirty or if (composer.changedInt(index)) 0x20 else 0x10
        } else dirty

        // Skips the poster when bits 0x93 equal 0x92, meaning scope and index are unchanged, and
        // bit 0x1 is clear.
        if (composer.shouldExecute(dirty1 and 0x1, dirty1 and 0x93 != 0x92)) {
            val item = items.get(index)

            composer.startGroup(1572898522)
            // Focus state of this poster, remembered across recompositions
            var stateValue = composer.rememberedValue()
            // Composer.Empty means nothing is stored in this slot yet, so the state is created on
            // the first pass and later passes read back the same MutableState.
            if (stateValue === Composer.Empty) {
                stateValue = StateFactory.newState(false)
                composer.updateRememberedValue(stateValue)
            }
            val focusedState = stateValue as MutableState<Any?>

            // The chain runs size, clip, background, border, focus listener, then click; clip
            // comes before background so the fill is drawn within the rounded 8.0f shape.
            val v1 = SizeModifiers.height(SizeModifiers.width(UiModifier.Root.INSTANCE, 95.0f), 140.0f)
            val posterBackground = BackgroundModifiers.background(ClipModifiers.clip(v1, CornerShapes.rounded(8.0f)), ColorUtils.fromArgb(4280166715L), BasicShapes.RECTANGLE)
            // An unfocused poster gets a border of width 0 in a transparent colour, so no border
            // shows.
            val v3 = if (isPosterFocused(focusedState)) 2.0f else 0.0f
            val v4 = if (isPosterFocused(focusedState)) ColorUtils.fromArgb(4294933248L) else ColorValues.TRANSPARENT
            val borderModifier = BorderModifiers.border(posterBackground, v3, v4, CornerShapes.rounded(8.0f))
            // Created once; it captures only the remembered focus state.
            var toggleHandler = composer.rememberedValue()
            // The handler is stored once and never rebuilt, which holds because the state it
            // captures is itself created only once.
            if (toggleHandler === Composer.Empty) {
                toggleHandler = focusStateHandler(focusedState)
                composer.updateRememberedValue(toggleHandler)
            }
            // The listener watches the click's own focus target, the one the select key reaches; the
            // tile adds no focusable of its own.
            val focusModifier = LayoutModifiers.onFocusChanged(borderModifier, toggleHandler as Function1<Any?, Any?>)
            // Rebuilt when either the callback or the item changes, since the handler captures
            // both.
            val clickChanged = composer.changed(onVODClick) or composer.changedInstance(item)
            // The or above is not short-circuit, so changed and changedInstance both run on every
            // pass and the composer reads the same slots each time.
            var clickHandler = composer.rememberedValue()
            if (clickChanged || clickHandler === Composer.Empty) {
                clickHandler = vodClickHandler(onVODClick, item)
                composer.updateRememberedValue(clickHandler)
            }
            val clickableModifier = ClickModifiers.clickable(focusModifier, false, null, clickHandler as () -> Unit, 15)
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Values.TOP_START, false)
            // Poster box node
            val boxKey = composer.compoundKeyHash().toLong()
            // The Int hash is sign-extended before the fold: 7 stays 7, while -5 becomes
            // 0xFFFF_FFFF_FFFF_FFFB, xors with 0xFFFF_FFFF to leave 0xFFFF_FFFF_0000_0004, and
            // gives 4.
            val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
            val boxLocals = composer.currentCompositionLocals()
            val boxModifier = ModifierMaterializer.materialize(composer, clickableModifier)
            val applier = composer.applier()
            // A null applier makes ComposeErrors.invalidApplier() run and a NullPointerException
            // follow before any node starts; the placeholder box and the column check again the
            // same way.
            if (applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            // Each node here follows the same steps: start a reusable node, create it while
            // inserting or reuse the existing one, then set measure policy, locals, key hash, init
            // and modifier, in that order.
            composer.startReusableNode()
            if (composer.inserting()) composer.createNode(UiNode.Setters.CONSTRUCTOR) else composer.useNode()
            NodeUpdater.set(composer, UiNode.Setters.SET_MEASURE_POLICY, boxPolicy)
            val setLocals = UiNode.Setters.SET_COMPOSITION_LOCALS
            NodeUpdater.set(composer, setLocals, boxLocals)
            val setKeyHash = UiNode.Setters.SET_KEY_HASH
            NodeUpdater.setKeyHash(composer, boxHash, setKeyHash)
            val initNode = UiNode.Setters.INIT
            NodeUpdater.applyInit(composer, initNode)
            val setModifier = UiNode.Setters.SET_MODIFIER
            NodeUpdater.set(composer, setModifier, boxModifier)
            val v23 = item.contentPoster
            // A null or empty poster URL shows a placeholder icon with the title instead.
            if (!v23.isNullOrEmpty()) {
                // The two branches open groups with different keys, so the poster and the
                // placeholder never share a group.
                composer.startGroup(-655113700)
                // `CROP` fills the fixed 95×140 box and trims the image edges instead of
                // letterboxing.
                AsyncImages.image(item.contentPoster, item.contentTitle, SizeModifiers.FILL_MAX_SIZE, null, ContentScales.Values.CROP, composer, 0x180180, 0xfb8)
                composer.endGroup()
            } else {
                // No poster: icon with the title below it
                composer.startGroup(-654831972)
                // The 6 padding keeps the icon and title off the rounded edge.
                val padded = LayoutModifiers.padding(SizeModifiers.FILL_MAX_SIZE, 6.0f)
                // The placeholder box centres its child, while the poster box above places its
                // child at the top start.
                val v25 = BoxPolicies.boxMeasurePolicy(Alignments.Values.CENTER, false)
                val v27 = composer.compoundKeyHash().toLong()
                val v28 = (v27 xor (v27 ushr 32)).toInt()
                val placeholderLocals = composer.currentCompositionLocals()
                val placeholderModifier = ModifierMaterializer.materialize(composer, padded)
                val placeholderApplier = composer.applier()
                if (placeholderApplier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting()) composer.createNode(UiNode.Setters.CONSTRUCTOR) else composer.useNode()
                NodeUpdater.set(composer, UiNode.Setters.SET_MEASURE_POLICY, v25)
                NodeUpdater.set(composer, setLocals, placeholderLocals)
                // setKeyHashAndInit takes the hash, the composer twice and both setters, standing
                // for the separate setKeyHash and applyInit calls made for the outer box.
                NodeUpdates.setKeyHashAndInit(v28, composer, setKeyHash, composer, initNode)
                NodeUpdater.set(composer, setModifier, placeholderModifier)
                val columnAlignment = Alignments.Values.CENTER_HORIZONTALLY
                val v16 = Arrangements.VERTICAL_TOP
                val v31 = ColumnPolicies.columnMeasurePolicy(v16, columnAlignment, composer, 0x30)
                val x = composer.compoundKeyHash().toLong()
                val x2 = (x xor (x ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocals()
                // The column gets the bare root modifier, so it sizes to its icon and title and
                // the centring box places that stack in the middle of the padded area.
                val columnModifier = ModifierMaterializer.materialize(composer, UiModifier.Root.INSTANCE)
                val columnApplier = composer.applier()
                if (columnApplier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting()) composer.createNode(UiNode.Setters.CONSTRUCTOR) else composer.useNode()
                NodeUpdater.set(composer, UiNode.Setters.SET_MEASURE_POLICY, v31)
                NodeUpdater.set(composer, setLocals, columnLocals)
                NodeUpdates.setKeyHashAndInit(x2, composer, setKeyHash, composer, initNode)
                NodeUpdater.set(composer, setModifier, columnModifier)
                val v32 = ColorValues.WHITE
                val icon = PlaceholderIcons.placeholder()
                val iconTint = ColorUtils.fromArgb(4294958848L)
                // The icon is 22 by 22 with a null description, followed by a spacer of height 4
                // and then the title.
                IconKt.Icon_ww6aTOc_3(icon, null, SizeModifiers.size(UiModifier.Root.INSTANCE, 22.0f), iconTint, composer, 0xdb0, 0)
                val v34 = SizeModifiers.height(UiModifier.Root.INSTANCE, 4.0f)
                val titleWeight = FontWeights.BOLD
                Spacers.spacer(composer, v34)
                val v35 = item.contentTitle
                // The title is white, 10 sp and bold, with at most two lines.
                TextKt.Text__4IGK_g(v35, null, v32, TextUnits.sp(10), null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 0x30d80, 0xc30, 0x1d7d2)
                // Closes the column, then the centred box; `endGroup` ends the no-poster branch.
                composer.endNode()
                composer.endNode()
                composer.endGroup()
            }
            // Closes the poster box; `endGroup` matches the group started for this item.
            composer.endNode()
            composer.endGroup()
            return
        } else {
            // When shouldExecute returns false nothing is emitted and the composer skips to the
            // end of the current group, keeping what the last pass produced.
            composer.skipToGroupEnd()
            return
        }
    }

    /**
     * Index and flags must be Numbers, and a wrong type throws `ClassCastException`.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // A null scope or composer also fails here, with a NullPointerException from casting null
        // to a non-null type.
        invoke(p0 as LazyItemScope, (p1 as Number).toInt(), p2 as Composer, (p3 as Number).toInt())
        return Unit
    }
}

/** The favourite movie tile, under the name its callers use. */
fun VodItemContent(items: List<FavoriteItem>, onVODClick: (Int, String, String) -> Unit): FavoriteVodItemContent = FavoriteVodItemContent(items, onVODClick)

/*
 * Draws one profile card of a search-result lazy list, as a lambda called with the item scope,
 * index, composer and change flags. The untyped entry point casts its four arguments and calls the
 * typed invoke, which either skips the group or emits a rounded card: a row holding a circular
 * avatar, a weighted nickname/bio column and a follower/following column. Three remembered slots
 * persist across recompositions: a focus flag, the focus-change handler built from it, and a click
 * handler that also receives the shared selectedUserProfileUid state and is rebuilt whenever the
 * item changes. Background and border colors follow the focus flag, and isAr switches the fixed
 * labels between English and Arabic.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt

import com.oblelix.tv.data.remote.SearchedProfileItem

import java.util.Locale

import unnamed.AlignmentSelector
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
import unnamed.CornerShapes
import unnamed.FontWeights
import unnamed.LayoutModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ModifierMaterializer
import androidx.compose.runtime.MutableState
import unnamed.NodeUpdater
import unnamed.NodeUpdates
import unnamed.RowPolicies
import unnamed.SizeModifiers
import unnamed.SnapshotStateKt as StateFactory
import unnamed.StringExtensions
import unnamed.TextUnits
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as UiModifier
import unnamed.UiNode
import unnamed.WeightModifier
import unnamed.*

class SearchedProfileItemContent(
    private val items: List<SearchedProfileItem>,
    private val selectedUserProfileUid: MutableState<Any?>,
    private val isAr: Boolean
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // The index must lie within items, or items[index] throws. Bits of changed carry what the
    // caller already reports about scope (mask 0x6) and index (mask 0x30).
    fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left the scope bits unset, they are filled in here: 0x4 if the composer
        // saw a different scope than last time, 0x2 if it is the same.
        val dirty = if (changed and 0x6 == 0) {
            changed or if (composer.changed(scope)) 0x4 else 0x2
        } else changed
        // The index bits are filled the same way: 0x20 if it changed, 0x10 if not. For example,
        // changed = 0 with an unchanged scope and index gives dirty1 = 0x12.
        val dirty1 = if (changed and 0x30 == 0) {
            dirty or if (composer.changedInt(index)) 0x20 else 0x10
        } else dirty

        // With dirty1 = 0x12, dirty1 and 0x93 is 0x12, not 0x92, so the second flag is true; the
        // masked value equals 0x92 only when bits 0x2, 0x10 and 0x80 are set and 0x1 is clear. If
        // shouldExecute returns false, the else branch skips the whole group.
        if (composer.shouldExecute(dirty1 and 0x1, dirty1 and 0x93 != 0x92)) {
            val item = items[index]

            // This group is closed by the endGroup after the outer row's endNode, and every start
            // in between must be balanced by an end.
            composer.startGroup(2077184759)
            // Focus state of this card, remembered across recompositions
            var stateValue = composer.rememberedValue()
            // Remembered slots are read in call order, so this flag, the focus handler and the
            // click handler must keep their order; on the first composition the slot is
            // Composer.Empty and a new false state is stored.
            if (stateValue === Composer.Empty) {
                stateValue = StateFactory.newState(false)
                composer.updateRememberedValue(stateValue)
            }
            val focusedState = stateValue as MutableState<Any?>
            // Modifier order matters: clipping to the rounded shape before the background keeps
            // the fill inside the corners, and padding added after clickable keeps the padded area
            // clickable.
            val v0 = SizeModifiers.fillMaxWidth(UiModifier.Root.INSTANCE, 1f)
            val v1 = ClipModifiers.clip(v0, CornerShapes.rounded(10.0f))
            // Both the background and the border color switch on
            // isProfileCardFocused(focusedState).
            val v2 = ColorUtils.fromArgb(if (isProfileCardFocused(focusedState)) 4280166715L else 4279902252L)
            val v3 = BasicShapes.RECTANGLE
            val v4 = BackgroundModifiers.background(v1, v2, v3)
            val v5 = BorderModifiers.border(
                v4,
                1.0f,
                if (isProfileCardFocused(focusedState)) ColorUtils.fromArgb(4294933248L) else ColorValues.withAlpha(0.05f, ColorValues.WHITE),
                CornerShapes.rounded(10.0f)
            )
            // Built once and never rebuilt: it only captures `focusedState`, which is itself
            // the same remembered object every time.
            var toggleHandler = composer.rememberedValue()
            if (toggleHandler === Composer.Empty) {
                toggleHandler = focusStateHandler(focusedState)
                composer.updateRememberedValue(toggleHandler)
            }
            val focusHandler = LayoutModifiers.onFocusChanged(v5, toggleHandler as Function1<Any?, Any?>)
            // changed(item) is called before the Empty check, so it runs on every composition and
            // keeps the slot reads in order; a different item rebuilds the handler so that it
            // never holds a stale profile.
            val clickChanged = composer.changed(item)
            var clickHandler = composer.rememberedValue()
            if (clickChanged || clickHandler === Composer.Empty) {
                clickHandler = profileClickHandler(item, selectedUserProfileUid)
                composer.updateRememberedValue(clickHandler)
            }
            val cardModifier = LayoutModifiers.padding(ClickModifiers.clickable(focusHandler, false, null, clickHandler as () -> Unit, 15), 12.0f)
            // Children are spaced 12 apart, and the row centers them vertically.
            val h = Arrangements.SpacedAligned(12.0f, true, AlignmentSelector(0))
            val rowPolicy = RowPolicies.rowMeasurePolicy(h, Alignments.Values.CENTER_VERTICALLY, composer, 54)
            // Row node: avatar, name/bio column, follower counts
            val x = composer.compoundKeyHash().toLong()
            // Folds the 64-bit key into an Int by xoring its high and low halves; for a hash of 5
            // the high half is 0, so the result stays 5. Each child node repeats the same fold.
            val v7 = (x xor (x ushr 32)).toInt()
            val a = composer.currentCompositionLocals()
            val rowModifier = ModifierMaterializer.materialize(composer, cardModifier)
            val nodeFactory = UiNode.Setters.CONSTRUCTOR
            val applier = composer.applier()
            // Without an applier no node can be emitted: invalidApplier is called, and a
            // NullPointerException is thrown if it returns.
            if (applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On the first composition a node is built from the constructor; later compositions
            // reuse the existing node, and only the setters below update it.
            if (composer.inserting()) composer.createNode(nodeFactory) else composer.useNode()
            val setMeasurePolicy = UiNode.Setters.SET_MEASURE_POLICY
            NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
            val setCompositionLocals = UiNode.Setters.SET_COMPOSITION_LOCALS
            NodeUpdater.set(composer, setCompositionLocals, a)
            val setHash = UiNode.Setters.SET_KEY_HASH
            NodeUpdater.setKeyHash(composer, v7, setHash)
            val initNode = UiNode.Setters.INIT
            NodeUpdater.applyInit(composer, initNode)
            val setModifier = UiNode.Setters.SET_MODIFIER
            NodeUpdater.set(composer, setModifier, rowModifier)
            // Circular avatar box
            val avatarModifier = BackgroundModifiers.background(
                ClipModifiers.clip(SizeModifiers.size(UiModifier.Root.INSTANCE, 40.0f), CornerShapes.CIRCLE),
                ColorValues.withAlpha(0.1f, ColorUtils.fromArgb(4294933248L)),
                v3
            )
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Values.CENTER, false)
            val avatarKey = composer.compoundKeyHash().toLong()
            val avatarHash = (avatarKey xor (avatarKey ushr 32)).toInt()
            val a2 = composer.currentCompositionLocals()
            val avatarMaterialized = ModifierMaterializer.materialize(composer, avatarModifier)
            val avatarApplier = composer.applier()
            if (avatarApplier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) composer.createNode(nodeFactory) else composer.useNode()
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composer, setCompositionLocals, a2)
            // Same node setup as the row, with the key hash and the init step combined in one
            // call.
            NodeUpdates.setKeyHashAndInit(avatarHash, composer, setHash, composer, initNode)
            NodeUpdater.set(composer, setModifier, avatarMaterialized)
            val v21 = item.avatarUrl
            // A null or empty avatarUrl falls through to the letter placeholder; the two branches
            // use different group keys, so switching between them does not mix their slots.
            if (!v21.isNullOrEmpty()) {
                composer.startGroup(2006048900)
                AsyncImages.image(item.avatarUrl, null, SizeModifiers.FILL_MAX_SIZE, null, null, composer, 0x1b0, 0xff8)
                composer.endGroup()
            } else {
                // No avatar: show the first letter of the nickname
                composer.startGroup(2006275169)
                // Locale.ROOT keeps the uppercased letter from depending on the device language.
                val v26 = StringExtensions.take(1, item.nickname)
                val v22 = v26.uppercase(Locale.ROOT)
                TextKt.Text__4IGK_g(
                    v22,
                    null,
                    ColorUtils.fromArgb(4294933248L),
                    TextUnits.sp(16),
                    null,
                    FontWeights.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30d80, 0x0, 0x1ffd2
                )
                composer.endGroup()
            }
            // Closes the avatar box, so the next column becomes the row's following child.
            composer.endNode()
            // Column with nickname and bio
            val v23 = WeightModifier(1.0f, true)
            val d = Arrangements.VERTICAL_TOP
            val x4 = Alignments.Values.START
            val v30 = ColumnPolicies.columnMeasurePolicy(d, x4, composer, 0)
            val fx = composer.compoundKeyHash().toLong()
            val x2 = (fx xor (fx ushr 32)).toInt()
            val a3 = composer.currentCompositionLocals()
            val modifier = ModifierMaterializer.materialize(composer, v23)
            val applier1 = composer.applier()
            if (applier1 == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) composer.createNode(nodeFactory) else composer.useNode()
            NodeUpdater.set(composer, setMeasurePolicy, v30)
            NodeUpdater.set(composer, setCompositionLocals, a3)
            NodeUpdates.setKeyHashAndInit(x2, composer, setHash, composer, initNode)
            NodeUpdater.set(composer, setModifier, modifier)
            val v32 = ColorValues.WHITE
            val v33 = FontWeights.BOLD
            val v34 = item.nickname
            TextKt.Text__4IGK_g(
                v34,
                null,
                v32,
                TextUnits.sp(14),
                null,
                v33, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30d80, 0x0, 0x1ffd2
            )
            val v38 = item.bio
            // Null and empty bios both show the fallback text in the language chosen by isAr.
            val v39 = if (v38.isNullOrEmpty()) (if (!isAr) "No bio" else "لا توجد نبذة") else v38
            val v35 = ColorValues.GRAY
            TextKt.Text__4IGK_g(
                v39,
                null,
                v35,
                TextUnits.sp(12),
                null,
                null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0xd80, 0xc30, 0x1d7f2
            )
            // Closes the nickname/bio column.
            composer.endNode()
            // Column with follower and following counts
            val v41 = ColumnPolicies.columnMeasurePolicy(d, Alignments.Values.END, composer, 0x30)
            val x3 = composer.compoundKeyHash().toLong()
            val x5 = (x3 xor (x3 ushr 32)).toInt()
            val a4 = composer.currentCompositionLocals()
            val modifier1 = ModifierMaterializer.materialize(composer, UiModifier.Root.INSTANCE)
            val applier2 = composer.applier()
            if (applier2 == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) composer.createNode(nodeFactory) else composer.useNode()
            NodeUpdater.set(composer, setMeasurePolicy, v41)
            NodeUpdater.set(composer, setCompositionLocals, a4)
            NodeUpdates.setKeyHashAndInit(x5, composer, setHash, composer, initNode)
            NodeUpdater.set(composer, setModifier, modifier1)
            // The count and its label are joined with one space; for example, followersCount 12
            // gives "12 followers" when isAr is false.
            val v43 = item.followersCount.toString() + " " + if (isAr) "متابع" else "followers"
            TextKt.Text__4IGK_g(
                v43,
                null,
                ColorUtils.fromArgb(4294933248L),
                TextUnits.sp(12),
                null,
                v33, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30d80, 0x0, 0x1ffd2
            )
            val v46 = item.followingCount.toString() + " " + if (isAr) "يتابع" else "following"
            TextKt.Text__4IGK_g(
                v46,
                null,
                v35,
                TextUnits.sp(11),
                null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xd80, 0x0, 0x1fff2
            )
            composer.endNode()
            // The first endNode closes the counts column and the second closes the outer row;
            // endGroup then closes the group opened before the remembered state.
            composer.endNode()
            composer.endGroup()
            return
        } else {
            // A skipped composition leaves the previously emitted card as it was.
            composer.skipToGroupEnd()
            return
        }
    }

    // Entry point through the untyped lambda interface: the arguments must be a LazyItemScope, a
    // Number, a Composer and a Number, or the casts throw ClassCastException.
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p0 as LazyItemScope, (p1 as Number).toInt(), p2 as Composer, (p3 as Number).toInt())
        return Unit
    }
}

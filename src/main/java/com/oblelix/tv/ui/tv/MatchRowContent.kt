/*
 * Emits one match card as a composable lambda: an outer full-width row holding three weighted
 * sections (home team, middle column, away team), each built by the same node sequence. That
 * sequence builds a measure policy, folds the compound key hash to an Int, reads the current
 * locals and materializes the modifier, then creates or reuses a node, applies the setters, emits
 * children and calls endNode. match supplies names, logos, league, scores and status;
 * isScoreHidden together with the status chooses between a reveal badge and the score; isAr picks
 * the badge language. Every opened node and replace group must close in reverse order.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import unnamed.ComposeUiNodeTypes as e

import com.oblelix.tv.data.remote.SportMatchItem

import unnamed.Alignments
import unnamed.Arrangements
import unnamed.AwayRowAlignment
import unnamed.BackgroundModifiers
import unnamed.BiasAlignments
import unnamed.BoxPolicies
import unnamed.ClipModifiers
import unnamed.ColorFactory
import unnamed.ColumnPolicies
import unnamed.ComposerErrors
import androidx.compose.runtime.Composer as ComposerHandle
import androidx.compose.foundation.layout.BoxScope as ContentScope
import unnamed.HomeRowAlignment
import unnamed.KeyHashUpdater
import androidx.compose.ui.layout.MeasurePolicy
import unnamed.Lists
import androidx.compose.runtime.CompositionLocalMap
import unnamed.ModifierMaterializer
import unnamed.NetworkImage
import unnamed.NodeUpdater
import unnamed.PaddingModifiers
import unnamed.Palette
import unnamed.RoundedShapes
import unnamed.RowPolicies
import unnamed.ShapeDefaults
import unnamed.SizeModifiers
import unnamed.Spacers
import unnamed.TextUnits
import unnamed.TextWeight
import androidx.compose.ui.Modifier as UiModifier
import unnamed.UiNode
import unnamed.WeightedRowScope
import unnamed.*

/** Match card row: home team, league/score/status column, away team. */
internal class MatchRowContent(
    private val match: SportMatchItem,
    private val isScoreHidden: Boolean,
    private val isAr: Boolean,
) : Function4<ContentScope, Boolean, ComposerHandle, Int, Unit> {
    override fun invoke(
        scope: ContentScope,
        it: Boolean,
        composer: ComposerHandle,
        changed: Int,
    ): Unit {
        // shouldExecute receives the low bit of changed and whether the 0x81 bits of changed equal
        // exactly 128. For example, changed = 128 gives (0, false) and changed = 129 gives (1,
        // true). When it returns false, the else branch skips to the group end instead of emitting
        // anything.
        if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
            // Every modifier in this card starts from this empty modifier, so no section inherits
            // the outer row's size, background or padding.
            val empty: UiModifier = UiModifier.Empty.INSTANCE
            val fullWidth: UiModifier = SizeModifiers.fillMaxWidth(empty, 1.0f)
            val cardColor: Long = ColorFactory.fromArgb(4280166715L)
            val rectangle: ShapeDefaults.Rectangle = ShapeDefaults.RECTANGLE
            // The 16 padding wraps the background, which wraps fillMaxWidth, so the card color and
            // the padding both belong to the full-width outer row.
            val rowModifier: UiModifier =
                PaddingModifiers.padding(BackgroundModifiers.background(fullWidth, cardColor, rectangle), 16.0f)
            val rowArrangement: Arrangements.Spread = Arrangements.SPREAD
            val centerVertically: BiasAlignments.Vertical = Alignments.Defaults.centerVertically
            // The outer row spreads its three children apart and centers them vertically;
            // centerVertically is reused for the home and away rows.
            val rowPolicy: MeasurePolicy = RowPolicies.rowPolicy(rowArrangement, centerVertically, composer, 54)
            val rowKey: Long = composer.compoundKeyHash()
            // Folds the 64-bit compound key into an Int by XOR of its high and low halves. For
            // example, 0x0000000100000002 becomes 1 xor 2 = 3.
            val rowHash: Int = (rowKey xor (rowKey ushr 32)).toInt()
            val rowLocals: CompositionLocalMap = composer.currentLocals()
            val rowMaterialized: UiModifier = ModifierMaterializer.materialize(composer, rowModifier)
            // This same constructor value is passed to every createNode call in the card, for the
            // outer row and each nested section.
            val constructor: e.a = UiNode.Setters.CONSTRUCTOR
            // Throws before startReusableNode when there is no applier, so no node is left open
            // without its matching endNode.
            if (composer.applier() == null) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            // On first composition createNode builds the node; on later passes useNode keeps the
            // existing one. This start is closed by the last endNode in the card.
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // These setter values are fetched once here and reused by every nested node below,
            // applied in the same order: policy, locals, key hash with attach hook, then modifier.
            val setPolicy: UiNode.Setters.PolicySetter = UiNode.Setters.SET_POLICY
            NodeUpdater.set(composer, setPolicy, rowPolicy)
            val setLocals: UiNode.Setters.LocalsSetter = UiNode.Setters.SET_LOCALS
            NodeUpdater.set(composer, setLocals, rowLocals)
            val setKeyHash: UiNode.Setters.KeyHashSetter = UiNode.Setters.SET_KEY_HASH
            // The outer row sets the key hash and runs the attach hook as two calls; the nested
            // nodes do both through KeyHashUpdater.update.
            NodeUpdater.setKeyHash(composer, rowHash, setKeyHash)
            val attachHook: UiNode.Setters.AttachHook = UiNode.Setters.ATTACH_HOOK
            NodeUpdater.runHook(composer, attachHook)
            val setModifier: UiNode.Setters.ModifierSetter = UiNode.Setters.SET_MODIFIER
            NodeUpdater.set(composer, setModifier, rowMaterialized)

            // Home team: logo followed by name
            val homeArrangement = Arrangements.Spaced(8.0f, true, HomeRowAlignment(0))
            val rowScope: WeightedRowScope = WeightedRowScope.INSTANCE
            // Home and away take weight 2 and the middle column 1.5. If 550 units remain after
            // padding, the widths are 550·2/5.5 = 200, 150 and 200.
            val homeModifier: UiModifier = rowScope.weight(empty, 2.0f, true)
            val homePolicy: MeasurePolicy = RowPolicies.rowPolicy(homeArrangement, centerVertically, composer, 54)
            val homeKey: Long = composer.compoundKeyHash()
            val homeHash: Int = (homeKey xor (homeKey ushr 32)).toInt()
            val homeLocals: CompositionLocalMap = composer.currentLocals()
            val homeMaterialized: UiModifier = ModifierMaterializer.materialize(composer, homeModifier)
            if (composer.applier() == null) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, homePolicy)
            NodeUpdater.set(composer, setLocals, homeLocals)
            // Same key-hash-then-attach-hook step as the outer row, passing the composer for both
            // updates.
            KeyHashUpdater.update(homeHash, composer, setKeyHash, composer, attachHook)
            NodeUpdater.set(composer, setModifier, homeMaterialized)
            // The 28-unit logo is emitted before the name, so the home section reads logo then
            // name, while the away section reverses this.
            NetworkImage.render(match.homeTeamLogo, null, SizeModifiers.size(empty, 28.0f), null, null, composer, 432, 4088)
            val homeTeamName: String = match.homeTeamName
            // This one color is shared by the team names, the score and the badge text; only the
            // status line uses the secondary color.
            val textColor: Long = Palette.PRIMARY_TEXT
            val bold: TextWeight = TextWeight.BOLD
            TextKt.Text__4IGK_g(
                homeTeamName, null, textColor, TextUnits.sp(13), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200064, 0, 131026,
            )
            // Closes the home row; its logo and name must be emitted before this call so they
            // become its children.
            composer.endNode()

            // Middle column: league, score (or reveal badge) and status
            val centerModifier: UiModifier = rowScope.weight(empty, 1.5f, true)
            // The middle column stacks its children from the top and centers each one horizontally
            // within its 1.5-weight slot.
            val centerPolicy: MeasurePolicy =
                ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.Defaults.centerHorizontally, composer, 48)
            val centerKey: Long = composer.compoundKeyHash()
            val centerHash: Int = (centerKey xor (centerKey ushr 32)).toInt()
            val centerLocals: CompositionLocalMap = composer.currentLocals()
            val centerMaterialized: UiModifier = ModifierMaterializer.materialize(composer, centerModifier)
            if (composer.applier() == null) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, centerPolicy)
            NodeUpdater.set(composer, setLocals, centerLocals)
            KeyHashUpdater.update(centerHash, composer, setKeyHash, composer, attachHook)
            NodeUpdater.set(composer, setModifier, centerMaterialized)
            // The league name is drawn in a fixed ARGB color at 10 sp in bold, above the score
            // area.
            TextKt.Text__4IGK_g(
                match.leagueName, null, ColorFactory.fromArgb(4294933248L), TextUnits.sp(10), null, bold, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026,
            )
            // A 4-unit gap separates the league name from the badge or score; a second gap of the
            // same size follows before the status.
            Spacers.spacer(composer, SizeModifiers.height(empty, 4.0f))
            // The score is only hidden once the match has started
            if (isScoreHidden && Lists.of(*arrayOf("1H", "HT", "2H", "LIVE", "ET", "P", "FT", "AET", "PEN", "FINISHED")).contains(match.status)) {
                // The two branches open replace groups with different keys, so switching between
                // badge and score replaces the group's content rather than reusing the other
                // branch's slots.
                composer.startReplaceGroup(476067430)
                // The rounded corners come from the clip applied first; the background itself uses
                // the plain rectangle shape, and symmetric padding of 8 and 2 surrounds the label.
                val badgeModifier: UiModifier = PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(
                        ClipModifiers.clip(empty, RoundedShapes.rounded(4.0f)),
                        ColorFactory.fromArgb(4292441862L),
                        rectangle,
                    ),
                    8.0f,
                    2.0f,
                )
                // The badge is a box node whose content is aligned to its top start.
                val badgePolicy: MeasurePolicy = BoxPolicies.boxPolicy(Alignments.Defaults.topStart, false)
                val badgeKey: Long = composer.compoundKeyHash()
                val badgeHash: Int = (badgeKey xor (badgeKey ushr 32)).toInt()
                val badgeLocals: CompositionLocalMap = composer.currentLocals()
                val badgeMaterialized: UiModifier = ModifierMaterializer.materialize(composer, badgeModifier)
                if (composer.applier() == null) {
                    ComposerErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, badgePolicy)
                NodeUpdater.set(composer, setLocals, badgeLocals)
                KeyHashUpdater.update(badgeHash, composer, setKeyHash, composer, attachHook)
                NodeUpdater.set(composer, setModifier, badgeMaterialized)
                // isAr only changes the label string here; size, color and badge layout stay the
                // same for both languages.
                val text: String = if (isAr) {
                    "\u0627\u0646\u0642\u0631 \u0644\u0639\u0631\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629"
                } else {
                    "Click to Reveal"
                }
                TextKt.Text__4IGK_g(
                    text, null, textColor, TextUnits.sp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3456, 0, 131058,
                )
                // Closes the badge node and then its replace group; reversing these two calls
                // would break the nesting.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(476879599)
                // A missing score on either side becomes "-". For example, homeScore 2 with
                // awayScore null renders "2 - -".
                val homeScore: Int? = match.homeScore
                val value2: String
                if (homeScore != null) {
                    value2 = homeScore.toString()
                } else {
                    value2 = "-"
                }
                val awayScore: Int? = match.awayScore
                val value3: String
                if (awayScore != null) {
                    value3 = awayScore.toString()
                } else {
                    value3 = "-"
                }
                // At 18 sp the score is the largest text on the card.
                TextKt.Text__4IGK_g(
                    "$value2 - $value3", null, textColor, TextUnits.sp(18), null, bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 200064, 0, 131026,
                )
                // The score branch emits only a Text and opens no node, so it closes the replace
                // group without calling endNode.
                composer.endReplaceGroup()
            }
            Spacers.spacer(composer, SizeModifiers.height(empty, 4.0f))
            // The raw status string appears under both branches, including the statuses that
            // trigger the badge.
            TextKt.Text__4IGK_g(
                match.status, null, Palette.SECONDARY_TEXT, TextUnits.sp(11), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3456, 0, 131058,
            )
            // Closes the middle column after the league name, the gaps, the badge or score, and
            // the status.
            composer.endNode()

            // Away team: name followed by logo
            val awayArrangement = Arrangements.Spaced(8.0f, true, AwayRowAlignment(0))
            // This weight matches the home section, keeping the middle column centered between
            // equal team slots.
            val awayModifier: UiModifier = rowScope.weight(empty, 2.0f, true)
            val awayPolicy: MeasurePolicy = RowPolicies.rowPolicy(awayArrangement, centerVertically, composer, 54)
            val awayKey: Long = composer.compoundKeyHash()
            val awayHash: Int = (awayKey xor (awayKey ushr 32)).toInt()
            val awayLocals: CompositionLocalMap = composer.currentLocals()
            val awayMaterialized: UiModifier = ModifierMaterializer.materialize(composer, awayModifier)
            if (composer.applier() == null) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, awayPolicy)
            NodeUpdater.set(composer, setLocals, awayLocals)
            KeyHashUpdater.update(awayHash, composer, setKeyHash, composer, attachHook)
            NodeUpdater.set(composer, setModifier, awayMaterialized)
            TextKt.Text__4IGK_g(
                match.awayTeamName, null, textColor, TextUnits.sp(13), null, bold, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 200064, 0, 131026,
            )
            // The logo follows the name, mirroring the home section's logo-then-name order.
            NetworkImage.render(match.awayTeamLogo, null, SizeModifiers.size(empty, 28.0f), null, null, composer, 432, 4088)
            composer.endNode()
            // The first endNode closes the away row and the second closes the outer card row,
            // balancing the outermost startReusableNode.
            composer.endNode()
        } else {
            // Taken when shouldExecute returns false; the composer skips this group without
            // rebuilding any node.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

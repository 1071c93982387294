/*
 * Draws one entry of the selected-teams bar for the team id at the given index. The team is looked
 * up through teamFinder, and a rounded tile is built whose fill and border show whether the team
 * is primary or focused. The tile holds a logo, a name with an optional primary badge, and a
 * remove button. The focus flag and the click and remove actions are read with composer.g and
 * stored with composer.E when new, so later calls reuse them. Clicking the tile passes the team id
 * to onTeamClicked, and the button passes it to onRemoveTeam.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.TextKt

import com.oblelix.tv.data.remote.TeamItem

import unnamed.ab2
import unnamed.bq
import unnamed.cz
import unnamed.d
import androidx.compose.runtime.MutableState
import unnamed.d92
import unnamed.e7
import androidx.compose.ui.focus.FocusState
import unnamed.i51
import unnamed.j60
import unnamed.jx5
import androidx.compose.ui.Modifier
import unnamed.k50
import unnamed.mq0
import unnamed.mq1
import unnamed.ng0
import unnamed.TeamLabel
import unnamed.pq0
import unnamed.qq0
import unnamed.qr1
import unnamed.s72
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.t75
import unnamed.t92
import unnamed.ux5
import unnamed.vi0
import unnamed.vj0
import unnamed.we5
import unnamed.NodeUpdateHelpers
import unnamed.ze5
import unnamed.zp
import unnamed.*

class SelectedTeamsBarItemContent(
    private val items: List<Int>,
    private val teamFinder: (Int) -> TeamItem?,
    private val primaryTeamId: Int?,
    private val onTeamClicked: (Int) -> Unit,
    private val onRemoveTeam: (Int) -> Unit,
    private val isAr: Boolean
) : (LazyItemScope, Int, qq0, Int) -> Unit {
    // The suppression covers the casts below, where values read with composer.g are cast to
    // generic types such as MutableState<Boolean> and (FocusState) -> Unit.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: qq0,
        changed: Int
    ) {
        // Bits under mask 6 belong to scope and bits under 0x30 to index; 4 or 2 (and 32 or 16)
        // are added from composer.L and composer.i only when the caller left those bits clear. For
        // example, changed 0 with both calls true gives dirty 4 and then 36.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.L(scope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // The second argument is false only when dirty and 0x93 equals 146 (0x92); for dirty 36
        // the masked value is 0, so it is true. If composer.C returns false, composer.w runs and
        // nothing else is emitted.
        if (!composer.C(dirty and 1, (dirty and 0x93) != 146)) {
            composer.w()
            return
        }
        // The index must lie inside items, otherwise this lookup throws.
        val teamId = items[index]
        composer.M(-1747263839)
        val team = teamFinder(teamId)
        // Every entry whose id equals primaryTeamId counts as primary; when primaryTeamId is null,
        // none does.
        val isPrimary = primaryTeamId != null && teamId == primaryTeamId
        var focusedState = composer.g()
        // A new flag from mq1.k(false) is made and stored only when composer.g returns the qq0.a.a
        // object; otherwise the stored flag is reused, so its value carries over between calls.
        if (focusedState === qq0.a.a) {
            focusedState = mq1.k(false)
            composer.E(focusedState)
        }
        val isFocused = focusedState as MutableState<Boolean>
        val cornerShape = we5.a(10.0f)
        val modifierCompanion = Modifier
        val clipped = qr1.g(modifierCompanion, cornerShape)
        // Primary wins over focus: a focused primary tile still uses GoldPrimary at 0.18f, a
        // focused tile uses AccentOrange at 0.2f, and any other tile uses vi0.e at 0.05f.
        val backgroundColor = if (isPrimary) {
            vi0.c(0.18f, GoldPrimary.value.toLong())
        } else if (isFocused.value) {
            vi0.c(0.2f, AccentOrange.value.toLong())
        } else {
            vi0.c(0.05f, vi0.e)
        }
        val rectangle = t75.a
        // The border width is 0.5f for a plain tile and 1.5f once the tile is primary or focused,
        // and its color is picked in the same order as the background.
        val outerModifier = k50.a(
            cz.b(clipped, backgroundColor, rectangle),
            if (!isPrimary && !isFocused.value) 0.5f else 1.5f,
            if (isPrimary) GoldPrimary.value.toLong() else if (isFocused.value) AccentOrange.value.toLong() else vi0.c(0.15f, vi0.e),
            we5.a(10.0f)
        )
        var focusHandler = composer.g()
        // The focus callback is created once, like the flag, and writes each FocusState's
        // isFocused into that flag, which drives the colors above.
        if (focusHandler === qq0.a.a) {
            focusHandler = { focusState: FocusState -> isFocused.value = focusState.isFocused }
            composer.E(focusHandler)
        }
        val focusableModifier = t92.c(s72.l(outerModifier, focusHandler as (FocusState) -> Unit), null, 3)
        // Kotlin's or evaluates both sides, so composer.L and composer.i are both called every
        // time; a new SelectedTeamClickAction is made when either returns true or nothing is
        // stored yet.
        val clickChanged = composer.L(onTeamClicked) or composer.i(teamId)
        var clickAction = composer.g()
        if (clickChanged || clickAction === qq0.a.a) {
            clickAction = SelectedTeamClickAction(onTeamClicked, teamId)
            composer.E(clickAction)
        }
        val itemModifier = s72.o(ng0.b(focusableModifier, false, null, clickAction as () -> Unit, 15), 8.0f, 6.0f)

        // Outer box node
        val boxPolicy = j60.d(e7.a.a, false)
        // Folds the 64-bit key into an Int by xoring its high half into the low half:
        // 0x0000000100000002 gives 1 xor 2 = 3.
        val boxKeyHash = composer.x()
        val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocals = composer.A()
        val boxModifier = pq0.c(composer, itemModifier)
        val nodeConstructor = mq0.a.b_3
        if (composer.u() == null) {
            i51.c()
        }
        // Every node below repeats this order: composer.s, then composer.m with nodeConstructor or
        // composer.B depending on composer.n, and then the measure policy, locals, hash and
        // modifier are set.
        composer.s()
        if (composer.n()) {
            composer.m(nodeConstructor)
        } else {
            composer.B()
        }
        val setMeasurePolicy = mq0.a.f_2
        d92.g(composer, setMeasurePolicy, boxPolicy)
        val setLocals = mq0.a.e_3
        d92.g(composer, setLocals, boxLocals)
        val setKeyHash = mq0.a.g
        d92.c(composer, boxHash, setKeyHash)
        val nodeAssertion = mq0.a.h
        d92.f(composer, nodeAssertion)
        val setModifier = mq0.a.d_3
        d92.g(composer, setModifier, boxModifier)

        // Row node
        val rowPolicy = ze5.a(bq.h(6.0f, true, zp(0)), e7.a.k, composer, 54)
        val rowKeyHash = composer.x()
        val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
        val rowLocals = composer.A()
        val rowModifier = pq0.c(composer, modifierCompanion)
        if (composer.u() == null) {
            i51.c()
        }
        composer.s()
        if (composer.n()) {
            composer.m(nodeConstructor)
        } else {
            composer.B()
        }
        d92.g(composer, setMeasurePolicy, rowPolicy)
        d92.g(composer, setLocals, rowLocals)
        // The row, logo and column nodes pass the hash, setKeyHash and nodeAssertion to
        // NodeUpdateHelpers.setKeyHashAndCheck in one call, where the outer box used d92.c and
        // d92.f separately.
        NodeUpdateHelpers.setKeyHashAndCheck(rowHash, composer, setKeyHash, composer, nodeAssertion)
        d92.g(composer, setModifier, rowModifier)

        // Logo circle node
        val logoSize = ux5.q(modifierCompanion, 28.0f)
        // The logo circle is clipped with we5.a, filled with CardBg and sized 28.0f, which is
        // wider than the 24.0f image inside it.
        val circle = we5.a
        val logoModifier = cz.b(qr1.g(logoSize, circle), CardBg.value.toLong(), rectangle)
        val logoPolicy = j60.d(e7.a.e, false)
        val logoKeyHash = composer.x()
        val logoHash = (logoKeyHash xor (logoKeyHash ushr 32)).toInt()
        val logoLocals = composer.A()
        val logoNodeModifier = pq0.c(composer, logoModifier)
        if (composer.u() == null) {
            i51.c()
        }
        composer.s()
        if (composer.n()) {
            composer.m(nodeConstructor)
        } else {
            composer.B()
        }
        d92.g(composer, setMeasurePolicy, logoPolicy)
        d92.g(composer, setLocals, logoLocals)
        NodeUpdateHelpers.setKeyHashAndCheck(logoHash, composer, setKeyHash, composer, nodeAssertion)
        d92.g(composer, setModifier, logoNodeModifier)
        // A missing team or logo falls back to an empty string, and the image description uses
        // team?.name whatever the language.
        val logo = team?.logo ?: ""
        jx5.a(logo, team?.name, qr1.g(ux5.q(modifierCompanion, 24.0f), circle), null, null, composer, 0, 4088)
        // Pairs with the composer.s of the logo node, so the column that follows comes after the
        // logo within the row.
        composer.K()

        // Name column node
        val columnPolicy = vj0.a(bq.h(1.0f, true, zp(0)), e7.a.m, composer, 6)
        val columnKeyHash = composer.x()
        val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
        val columnLocals = composer.A()
        val columnModifier = pq0.c(composer, modifierCompanion)
        if (composer.u() == null) {
            i51.c()
        }
        composer.s()
        if (composer.n()) {
            composer.m(nodeConstructor)
        } else {
            composer.B()
        }
        d92.g(composer, setMeasurePolicy, columnPolicy)
        d92.g(composer, setLocals, columnLocals)
        NodeUpdateHelpers.setKeyHashAndCheck(columnHash, composer, setKeyHash, composer, nodeAssertion)
        d92.g(composer, setModifier, columnModifier)
        // isAr picks name, otherwise nameEn; when the team or the chosen name is null,
        // TeamLabel.fallback builds a label from teamId and "#".
        val name = if (isAr) team?.name else team?.nameEn
        val label = name ?: TeamLabel.fallback(teamId, "#")
        val textColor = if (isPrimary) GoldPrimary.value.toLong() else vi0.e
        val fontSize = d.e(11)
        val fontWeight = ab2.f
        TextKt.Text__4IGK_g(
            label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0,
            null, null, composer, 199680, 3072, 122834
        )
        // Both branches call composer.M, with different numbers, and then share the composer.D
        // below, so the calls pair up the same way whether or not the badge is shown.
        if (isPrimary) {
            composer.M(536214291)
            TextKt.Text__4IGK_g(
                if (isAr) "⭐ الأساسي" else "⭐ Primary", null, GoldPrimary.value.toLong(), d.e(9), null, fontWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
            )
        } else {
            composer.M(514342396)
        }
        composer.D()
        // Pairs with the column's composer.s, which places the remove button after the column in
        // the row.
        composer.K()

        // Uses the same pattern as the click action: a new RemoveTeamAction is built when
        // onRemoveTeam or teamId reports a change, so the button always removes the current id.
        val removeChanged = composer.L(onRemoveTeam) or composer.i(teamId)
        var removeAction = composer.g()
        if (removeChanged || removeAction === qq0.a.a) {
            removeAction = RemoveTeamAction(onRemoveTeam, teamId)
            composer.E(removeAction)
        }
        IconButtonKt.IconButton(
            removeAction as () -> Unit, ux5.q(modifierCompanion, 18.0f), false, null, null,
            SelectedTeamsBarLambdas.INSTANCE.getRemoveIcon(), composer, 196656, 28
        )
        // These two composer.K calls pair with the row and then the outer box, in reverse order of
        // opening, and composer.D pairs with the composer.M at the start.
        composer.K()
        composer.K()
        composer.D()
    }
}

/*
 * Builds one cell of the avatar list for items[index]: an outer column holding a bordered picture
 * box, with the item's name after it. Whether the cell is selected comes from comparing the single
 * selectedAvatarUrl field with the item's imageUrl. Whether it is focused comes from a flag kept
 * for each cell. Both flags set the border's thickness and color, but the label color depends on
 * selection alone. The untyped four-argument invoke only casts its arguments and passes them to
 * the typed one.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import com.oblelix.tv.data.remote.PresetAvatarItem
import unnamed.bq
import unnamed.cz
import unnamed.d
import androidx.compose.runtime.MutableState
import unnamed.d92
import unnamed.e7
import unnamed.i51
import unnamed.j60
import unnamed.jx5
import androidx.compose.ui.Modifier
import unnamed.k50
import unnamed.mq0
import unnamed.mq1
import unnamed.ng0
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
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import unnamed.*

/** Item content of the preset avatar list: a focusable, clickable avatar with its name below. */
class AvatarPickerItemContent(
    private val items: List<PresetAvatarItem>,
    private val selectedAvatarUrl: MutableState<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // An index outside the list throws IndexOutOfBoundsException at the items lookup. When the
    // check below comes out false, nothing is built and only w() runs.
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: qq0,
        changed: Int
    ) {
        var dirty = changed
        // dirty gets one slot per parameter. If changed has neither bit of 6 set, itemScope adds 4
        // when L(itemScope) is true and 2 otherwise. The index slot works the same way with 32 or
        // 16.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.L(itemScope)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }
        // The second argument is false only when dirty masked with 0x93 equals 146, meaning bits
        // 2, 16 and 128 are set and bit 1 is clear. For example, changed 128 with both checks
        // false gives 146 and so false. With L(itemScope) true it gives 148, which masks to 144,
        // so the argument is true.
        if (composer.C(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]

            composer.M(149362354)
            val isSelected =
                selectedAvatarUrlOf(selectedAvatarUrl) == item.imageUrl

            // Remembered focus flag of this cell
            var focusedValue = composer.g()
            val empty = qq0.a.a
            // A new flag is built only when g() returns the sentinel qq0.a.a, checked by identity.
            // It is made from mq1.k(false) and handed to E, so focus starts false.
            if (focusedValue === empty) {
                focusedValue = mq1.k(false)
                composer.E(focusedValue)
            }
            val focusedState = focusedValue as MutableState<Any?>

            var onFocusChanged = composer.g()
            // The focus callback is built only on the sentinel path and is never rebuilt. It
            // captures focusedState, which comes from the same guarded path.
            if (onFocusChanged === empty) {
                onFocusChanged = avatarFocusHandler(focusedState)
                composer.E(onFocusChanged)
            }
            val modifier = Modifier
            val focusModifier = s72.l(modifier, onFocusChanged as Function1<Any?, Any?>)
            val focusableModifier = t92.c(focusModifier, null, 3)

            val itemChanged = composer.L(item)
            var selectItemAction = composer.g()
            // The select action is also rebuilt when L(item) is true. It captures item, so a kept
            // lambda would still act on an earlier item.
            if (itemChanged || selectItemAction === empty) {
                selectItemAction = avatarSelectHandler(item, selectedAvatarUrl)
                composer.E(selectItemAction)
            }
            val clickableMod = ng0.b(focusableModifier, false, null, selectItemAction as Function0<Unit>, 15)

            val padded = s72.n(clickableMod, 4.0f)

            val columnPolicy = vj0.a(bq.c, e7.a.n, composer, 48)
            val columnKeyHash = composer.x()
            // The Long key is folded to an Int by XOR-ing its high and low halves. For example,
            // 0x1_0000_0002 becomes 0x1_0000_0003, whose low 32 bits give 3.
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.A()
            val columnModifier = pq0.c(composer, padded)
            val factory = mq0.a.b_3
            // A null from u() stops the cell: i51.c() runs, then a NullPointerException is thrown
            // before any property is set.
            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }
            val setPolicy = mq0.a.f_2
            d92.g(composer, setPolicy, columnPolicy)
            val setLocals = mq0.a.e_3
            d92.g(composer, setLocals, columnLocals)
            val setHash = mq0.a.g
            d92.c(composer, columnHash, setHash)
            val applyHash = mq0.a.h
            d92.f(composer, applyHash)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, columnModifier)

            val pictureSize = ux5.q(modifier, 48.0f)
            val circle = we5.a
            val clippedPicture = qr1.g(pictureSize, circle)
            val filledPicture = cz.b(
                clippedPicture,
                yi0.d(4280166715L),
                t75.a
            )

            // Focus wins over selection for the border
            val strokeThickness = if (isAvatarFocused(focusedState)) {
                3.0f
            } else if (isSelected) {
                2.0f
            } else {
                1.0f
            }

            // The color checks run in the same order as the thickness checks. A cell that is both
            // focused and selected therefore gets 3.0f together with the focused color.
            val strokeColor = if (isAvatarFocused(focusedState)) {
                yi0.d(4294958848L)
            } else if (isSelected) {
                yi0.d(4294933248L)
            } else {
                vi0.c(0.2f, vi0.e)
            }

            val bordered = k50.a(filledPicture, strokeThickness, strokeColor, circle)

            val avatarArrangement = e7.a.e
            val boxPolicy = j60.d(avatarArrangement, false)

            val boxKeyHash = composer.x()
            val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
            val boxLocals = composer.A()
            val boxModifier = pq0.c(composer, bordered)

            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }

            composer.s()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }

            d92.g(composer, setPolicy, boxPolicy)
            d92.g(composer, setLocals, boxLocals)
            NodeUpdateHelpers.setKeyHashAndCheck(boxHash, composer, setHash, composer, applyHash)
            d92.g(composer, setModifier, boxModifier)

            jx5.a(item.imageUrl, item.name, ux5.c, null, null, composer, 384, 4088)

            // This K() pairs with the s() opened for the picture box, so the label is added after
            // the box. The final K() pairs with the column's s().
            composer.K()

            val label = item.name
            val labelColor = if (isSelected) {
                yi0.d(4294958848L)
            } else {
                vi0.c
            }
            val labelSize = d.e(9)

            TextKt.Text__4IGK_g(
                label, null, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                null, composer, 3072, 3072, 122866
            )

            composer.K()
            composer.D()
        } else {
            composer.w()
        }
    }

    // A wrong argument type fails with ClassCastException. Index and changed may be any Number and
    // are truncated by toInt(). The result is always Unit.
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as LazyItemScope, (index as Number).toInt(), composer as qq0, (changed as Number).toInt())
        return Unit
    }
}

/*
 * Renders lazy-list row index as a focusable, clickable Card for items[index], with
 * ChannelItemContent as its body. A remembered Boolean, flipped by FocusStateHandler, picks the
 * card color, and clicking runs a SelectChannelAction that passes the channel to onSelect. Each
 * remembered object is built only when composer.g() returns the qq0.a.a sentinel and is then
 * stored with composer.E.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import com.oblelix.tv.data.models.Channel
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.Modifier
import unnamed.mq1
import unnamed.ng0
import unnamed.qq0
import unnamed.rn0
import unnamed.s72
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.t92
import unnamed.ux5
import unnamed.we5
import unnamed.yi0
import unnamed.*

class LazyItemContent(
    private val items: List<Channel>,
    private val onSelect: Function1<Channel, Unit>,
    private val favoriteIds: List<Int>
) : Function4<LazyItemScope, Int, qq0, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: qq0, changed: Int): Unit {
        content(itemScope, index, composer, changed)
        return Unit
    }

    fun content(itemScope: LazyItemScope, index: Int, composer: qq0, changed: Int) {
        var dirty: Int
        // Bits 2/4 record itemScope and bits 16/32 record index. With changed=0, true from L and
        // false from i, dirty is 4|16=20.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.L(itemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // With dirty=20, 20 and 147 is 16, not 146, so the second argument is true.
        if (composer.C(dirty and 1, (dirty and 147) != 146)) {
            val channel = this.items[index]
            composer.M(1498540728)
            var focusedState = composer.g()
            val empty = qq0.a.a
            if (focusedState === empty) {
                focusedState = mq1.k(false)
                composer.E(focusedState)
            }
            val isItemFocusedState = focusedState as MutableState<Boolean>
            // The first color constant is used while the item is focused, the second otherwise.
            val colors: CardColors = CardDefaults.INSTANCE.cardColors_ro_MJ88(
                yi0.d(if (isItemFocused(isItemFocusedState)) 4294933248L else 4280232253L),
                0L, 0L, 0L, composer, CardDefaults.`$stable` shl 12, 14
            )
            val cardShape = we5.a(8.0f)
            val fillWidth = ux5.f(Modifier, 1.0f)
            // The handler is kept across passes and holds the same state object read above, so
            // focus events keep updating the color source.
            var focusHandler = composer.g()
            if (focusHandler === empty) {
                focusHandler = FocusStateHandler(isItemFocusedState)
                composer.E(focusHandler)
            }
            val focusableModifier = t92.c(s72.l(fillWidth, focusHandler as Function1<FocusState, Unit>), null, 3)
            // The action is rebuilt whenever either L check reports true, so a row reused for
            // another channel never keeps selecting the old one.
            val selectChanged = composer.L(onSelect) or composer.L(channel)
            var selectAction = composer.g()
            if (selectChanged || selectAction === empty) {
                selectAction = SelectChannelAction(onSelect, channel)
                composer.E(selectAction)
            }
            CardKt.Card(ng0.b(focusableModifier, false, null, selectAction as Function0<Unit>, 15), cardShape, colors, null, null, rn0.c(1501186580, ChannelItemContent(channel, this.favoriteIds), composer), composer, 196608, 24)
            composer.D()
            return
        }
        composer.w()
    }
}

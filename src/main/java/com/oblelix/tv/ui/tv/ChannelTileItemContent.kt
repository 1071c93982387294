/*
 * Draws one live channel card per lazy list index: it fills in the scope and index change bits,
 * runs or skips, reads the channel, keeps a click action for it in the composer, and passes a
 * ChannelTileContent body wrapped by rn0.c to TVFocusableCard_FHprtrg.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.ui.components.TVFocusableCard_FHprtrg
import androidx.compose.ui.Modifier
import unnamed.qq0
import unnamed.rn0
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ux5
import unnamed.*

/**
 * One card per index; index must lie within items, or items[index] throws.
 */
class ChannelTileItemContent(
    private val items: List<Channel>,
    private val onChannelClick: Function1<Channel, Unit>,
    private val isTv: Boolean,
) : Function4<LazyItemScope, Int, qq0, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: qq0, changed: Int) {
        var localChanged = changed
        // For example, changed = 0 with composer.L and composer.i both false yields 0x12, and 0x12
        // and 0x93 is 0x12, not 0x92, so skipping also needs the caller to set bit 0x80.
        if ((changed and 0x6) == 0) {
            localChanged = localChanged or if (composer.L(scope)) 0x4 else 0x2
        }
        if ((changed and 0x30) == 0) {
            localChanged = localChanged or if (composer.i(index)) 0x20 else 0x10
        }
        // Skip the item when its inputs are unchanged
        if (!composer.C(localChanged and 1, (localChanged and 0x93) != 0x92)) {
            composer.w()
            return
        }
        val channel = items[index]
        composer.M(-69908514)
        // Click handler cached in the composer, rebuilt when the callback or the channel changes
        val clickChanged = composer.L(onChannelClick) or composer.L(channel)
        // The or above is not short-circuit, so composer.L runs for both the callback and the
        // channel on every pass.
        var onClick = composer.g()
        if (clickChanged || onClick === qq0.a.a) {
            onClick = { onChannelClick.invoke(channel) }
            composer.E(onClick)
        }
        // onLongClick and shape go as null and the colour as 0L; the two size numbers are 130 and
        // 110 on TV, 100 and 85 otherwise.
        TVFocusableCard_FHprtrg(
            onClick as Function0<Unit>,
            ux5.r(Modifier, if (isTv) 130.0f else 100.0f, if (isTv) 110.0f else 85.0f),
            null,
            null,
            0L,
            rn0.c(-324296019, ChannelTileContent(isTv, channel), composer),
            composer,
            0x30000,
            0x1C,
        )
        composer.D()
    }
}

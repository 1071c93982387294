/*
 * Draws one movie card for an index of a lazy list, following the same flow as the series item. It
 * merges the change bits, may return early, then takes items[index], keeps a click lambda that
 * passes that item to onVodClick, and hands it with a VodCardContent body to
 * TVFocusableCard_FHprtrg.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.ui.components.TVFocusableCard_FHprtrg
import unnamed.ContentRepository
import androidx.compose.ui.Modifier
import unnamed.qq0
import unnamed.rn0
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ux5
import unnamed.*

class VodItemContent(
    private val items: List<VodItem>,
    private val onVodClick: Function1<VodItem, Unit>,
    private val isTv: Boolean,
    private val repository: ContentRepository,
) : Function4<LazyItemScope, Int, qq0, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: qq0, changed: Int) {
        var localChanged = changed
        if ((changed and 0x6) == 0) {
            localChanged = localChanged or if (composer.L(scope)) 0x4 else 0x2
        }
        // With changed at 0 and both composer checks false, localChanged ends as 0x12; masked by
        // 0x93 that is not 0x92, so composer.C gets true.
        if ((changed and 0x30) == 0) {
            localChanged = localChanged or if (composer.i(index)) 0x20 else 0x10
        }
        // Skip the item when its inputs are unchanged
        if (!composer.C(localChanged and 1, (localChanged and 0x93) != 0x92)) {
            composer.w()
            return
        }
        // index must be a valid position in items.
        val item = items[index]
        composer.M(-1757227288)
        // Click handler cached in the composer, rebuilt when the callback or the item changes
        val clickChanged = composer.L(onVodClick) or composer.L(item)
        var onClick = composer.g()
        // The lambda is also rebuilt when the stored value is qq0.a.a.
        if (clickChanged || onClick === qq0.a.a) {
            onClick = { onVodClick.invoke(item) }
            composer.E(onClick)
        }
        // Sizes match the series card: 120 by 180 on TV, 90 by 135 elsewhere.
        TVFocusableCard_FHprtrg(
            onClick as Function0<Unit>,
            ux5.r(Modifier, if (isTv) 120.0f else 90.0f, if (isTv) 180.0f else 135.0f),
            null,
            null,
            0L,
            rn0.c(1513515209, VodCardContent(item, repository, isTv), composer),
            composer,
            0x30000,
            0x1C,
        )
        composer.D()
    }
}

/*
 * Draws one cell of a category grid for the item at the given index. It builds a lock key from the
 * item's type and checks it against parentalService and unlockedKeys, then draws a
 * TVFocusableCard. The card's click and long-click handlers are reused across passes unless their
 * inputs change. A long click puts the item into activeContextItemState, and while that state
 * equals this item a TVContextMenuContent is drawn with a handler that clears it. The Any? invoke
 * unboxes its arguments and forwards them to the typed one.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.ui.components.TVFocusableCardKt
import unnamed.ContentRepository
import androidx.compose.runtime.MutableState
import unnamed.d92
import unnamed.e7
import unnamed.i51
import unnamed.j60
import androidx.compose.ui.Modifier
import unnamed.mq0
import unnamed.pq0
import unnamed.qq0
import unnamed.rn0
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ux5
import unnamed.we5
import unnamed.*

class CategoryContentGridItemContent(
    private val items: List<Any>,
    private val parentalService: ParentalControlService,
    private val unlockedKeys: List<String>,
    private val repository: ContentRepository,
    private val prefs: PreferencesManager,
    private val onChannelClick: Function1<Any?, Unit>,
    private val onItemLockToggle: Function1<Any?, Unit>,
    private val onItemAccess: Function1<Any?, Unit>,
    private val onVodClick: Function1<Any?, Unit>,
    private val onSeriesClick: Function1<Any?, Unit>,
    private val activeContextItemState: MutableState<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun invoke(scope: LazyItemScope, index: Int, composer: qq0, changed: Int) {
        // dirty gathers per-argument bits: when changed has no bits for scope (mask 6) or index
        // (mask 48), they come from composer.L(scope) and composer.i(index). For example, changed
        // 0 with L false and i true gives 2 or 32 = 34.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.L(scope)) 4 else 2) or dirty
        }
        if ((changed and 48) == 0) {
            dirty = (if (composer.i(index)) 32 else 16) or dirty
        }
        // With dirty 34, dirty and 147 is 2, not 146, so the second argument is true. When C
        // returns false, the whole body is skipped and only composer.w() runs.
        if (composer.C(dirty and 1, ((dirty and 147) != 146)) == false) {
            composer.w()
        } else {
            val item: Any = items.get(index)
            composer.M(-686496239)
            // Key used for parental lock and temporary unlock lookups
            var itemKey: String = ""
            if (item is Channel) {
                itemKey = "channel_" + item.streamId
            } else {
                if (item is VodItem) {
                    itemKey = "vod_" + item.streamId
                } else if (item is SeriesItem) {
                    itemKey = "series_" + item.seriesId
                }
            }
            val isLocked = this.parentalService.isLocked(itemKey)
            val isTempUnlocked = this.unlockedKeys.contains(itemKey)

            // Inline Box layout wrapping the card
            val boxModifier = ux5.h(ux5.f(Modifier, 1.0f), 64.0f)
            val measurePolicy = j60.d(e7.a.a, false)
            val keyHash = composer.x()
            // Folds the 64-bit keyHash into an Int by xoring its high half into its low half, so
            // 0x0000000100000002 becomes 3.
            val compositeKeyHash = (keyHash ushr 32 xor keyHash).toInt()
            val localMap = composer.A()
            val materializedModifier = pq0.c(composer, boxModifier)
            val nodeFactory = mq0.a.b_3
            // If composer.u() is null, i51.c() runs and a NullPointerException is thrown before
            // any node is created or reused.
            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.B()
            }
            d92.g(composer, mq0.a.f_2, measurePolicy)
            d92.g(composer, mq0.a.e_3, localMap)
            d92.c(composer, compositeKeyHash, mq0.a.g)
            d92.f(composer, mq0.a.h)
            d92.g(composer, mq0.a.d_3, materializedModifier)

            val cardModifier = ux5.c
            val cardShape = we5.a(10.0f)
            // A new CategoryItemClick is built when any of these seven flags is true or
            // composer.g() returns qq0.a.a. Otherwise the earlier object from composer.g() is
            // reused, so the lock state and callbacks it captured must be among these inputs to
            // stay current.
            val invalid = composer.d(isLocked) or composer.d(isTempUnlocked) or composer.L(this.onItemAccess) or
                composer.l(item) or composer.L(this.onChannelClick) or composer.L(this.onVodClick) or
                composer.L(this.onSeriesClick)
            var onClick = composer.g()
            if (invalid || onClick === qq0.a.a) {
                onClick = CategoryItemClick(
                    isLocked,
                    isTempUnlocked,
                    this.onItemAccess,
                    item,
                    this.onChannelClick,
                    this.onVodClick,
                    this.onSeriesClick
                )
                composer.E(onClick)
            }
            // The long-click handler is rebuilt only when item is flagged as changed;
            // activeContextItemState is not part of the check.
            val itemChanged = composer.l(item)
            var onLongClick = composer.g()
            if (itemChanged || onLongClick === qq0.a.a) {
                onLongClick = SetActiveContextItem(item, this.activeContextItemState)
                composer.E(onLongClick)
            }
            // These casts require CategoryItemClick and SetActiveContextItem to implement
            // Function0<Unit>.
            TVFocusableCardKt.TVFocusableCard_FHprtrg(
                onClick as Function0<Unit>,
                cardModifier,
                onLongClick as Function0<Unit>,
                cardShape,
                0L,
                rn0.c(493672011, ItemCardContent(item, isLocked), composer),
                composer,
                196656,
                16
            )
            composer.K()
            // Only the item equal to the current activeContextItem shows a context menu. Each
            // branch makes exactly one M call, so the two D calls below follow the M calls on both
            // paths.
            if (TVContentScreenCalls.activeContextItem(this.activeContextItemState) == item) {
                composer.M(-680764836)
                var onDismiss = composer.g()
                // The dismiss handler captures only the state holder, so it is built only when
                // composer.g() returns qq0.a.a.
                if (onDismiss === qq0.a.a) {
                    onDismiss = ClearActiveContextItem(this.activeContextItemState)
                    composer.E(onDismiss)
                }
                TVContentScreenCalls.TVContextMenuContent(
                    item,
                    this.repository,
                    this.prefs,
                    this.parentalService,
                    this.unlockedKeys,
                    this.onChannelClick,
                    this.onItemLockToggle,
                    this.onItemAccess,
                    onDismiss as Function0<Unit>,
                    composer,
                    100663296
                )
            } else {
                composer.M(-725192424)
            }
            composer.D()
            composer.D()
        }
    }

    /**
     * index and changed must be Numbers, and scope and composer must have the cast types, or a
     * ClassCastException follows.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as LazyItemScope, (index as Number).toInt(), composer as qq0, (changed as Number).toInt())
        return Unit
    }
}

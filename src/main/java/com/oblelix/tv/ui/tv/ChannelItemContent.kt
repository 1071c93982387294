/*
 * Draws the body of one channel card: the channel name as text and, only when channel.streamId is
 * in favoriteIds, a trailing icon described as "Favorite". LazyItemContent builds a new instance
 * on each pass and hands it to the card as its content lambda; invoke just forwards to content.
 * The layout is emitted only when composer.C returns true; otherwise composer.w() runs and nothing
 * is drawn.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.Channel
import unnamed.ab2
import unnamed.bq
import unnamed.d
import unnamed.d92
import unnamed.e7
import unnamed.hz1
import unnamed.i51
import androidx.compose.ui.Modifier
import unnamed.mq0
import unnamed.pq0
import unnamed.qq0
import unnamed.s72
import unnamed.ux5
import unnamed.vi0
import unnamed.ze5
import androidx.compose.foundation.layout.ColumnScope
import unnamed.*

internal class ChannelItemContent(
    private val channel: Channel,
    private val favoriteIds: List<Int>
) : Function3<ColumnScope, qq0, Int, Unit> {

    override fun invoke(cardScope: ColumnScope, composer: qq0, changed: Int): Unit {
        content(cardScope, composer, changed)
        return Unit
    }

    fun content(cardScope: ColumnScope, composer: qq0, changed: Int) {
        // The second argument is false only when bit 16 is set and bit 1 is clear: changed=16
        // gives false, while 0, 1 or 17 give true.
        if (composer.C(changed and 1, (changed and 17) != 16)) {
            val companion = Modifier
            val rowModifier = s72.o(ux5.f(companion, 1.0f), 14.0f, 10.0f)
            val measurePolicy = ze5.a(bq.g, e7.a.k, composer, 54)
            val keyHash = composer.x()
            // Folds the 64-bit key into an Int by XORing its high and low halves, so 0x1_00000002
            // becomes 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.A()
            val materializedModifier = pq0.c(composer, rowModifier)
            val nodeFactory = mq0.a.b_3
            // When composer.u() returns null, i51.c() runs and an NPE is thrown, so no node is set
            // up.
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
            // Channel name, followed by an icon when the channel is a favorite
            TextKt.Text__4IGK_g(channel.name, null, vi0.e, d.e(14), null, ab2.e, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786)
            // An empty favoriteIds list never shows the icon, and duplicate ids make no
            // difference.
            if (favoriteIds.contains(channel.streamId)) {
                // Each branch calls composer.M with its own constant before the shared
                // composer.D() below, so that call sequence is the same whichever branch runs.
                composer.M(-1671075162)
                IconKt.Icon_ww6aTOc_3(hz1.a(), "Favorite", ux5.q(companion, 16.0f), vi0.f, composer, 3504, 0)
            } else {
                composer.M(-1695758478)
            }
            composer.D()
            composer.K()
            return
        }
        composer.w()
    }
}

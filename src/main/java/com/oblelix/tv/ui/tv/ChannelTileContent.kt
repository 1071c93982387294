/*
 * Builds the inside of one channel tile as a column node: either the stream icon through jx5.a or
 * a box holding a letter text, then a spacer from yy1.a and the name. isTv picks the number given
 * to s72.n and both text sizes, and channel supplies the icon, the name and the letter's source.
 * Every node follows the same steps: read the key and locals, pass the modifier through pq0.c,
 * check composer.u(), create or reuse the node, then apply the setters.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.Channel
import unnamed.ab2
import unnamed.bq
import unnamed.cz
import unnamed.d
import unnamed.d92
import unnamed.e7
import unnamed.i51
import unnamed.j56
import unnamed.j60
import unnamed.jx5
import androidx.compose.ui.Modifier
import unnamed.mq0
import androidx.compose.foundation.layout.BoxScope
import unnamed.pq0
import unnamed.pw0
import unnamed.qq0
import unnamed.s72
import unnamed.t75
import unnamed.ux5
import unnamed.vi0
import unnamed.vj0
import unnamed.vq6
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import unnamed.yy1
import unnamed.*

internal class ChannelTileContent(private val isTv: Boolean, private val channel: Channel) : (BoxScope, Boolean, qq0, Int) -> Unit {
    override fun invoke(scope: BoxScope, focused: Boolean, composer: qq0, changed: Int) {
        // Emits only when this check passes, otherwise composer.w() runs. For example, changed =
        // 0x80 gives (changed and 0x81) = 128, so the second argument is false.
        if (composer.C(changed and 1, (changed and 0x81) != 128)) {
            // The isTv flag picks 8.0 here and 6.0 otherwise. The same flag picks the letter and
            // name text sizes below.
            val columnModifier = s72.n(cz.b(ux5.c, yi0.d(4280229663L), t75.a), if (isTv) 8.0f else 6.0f)
            val columnPolicy = vj0.a(bq.e, e7.a.n, composer, 54)
            val columnKey = composer.x()
            // Folds the 64-bit key into an Int. For example, key 0x1_0000_0002 gives 0x1 xor 0x2 =
            // 3.
            val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.A()
            val columnNodeModifier = pq0.c(composer, columnModifier)
            val nodeConstructor = mq0.a.b_3
            // When composer.u() returns null, i51.c() runs and a NullPointerException is always
            // thrown before any node is built.
            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }
            // Creates or reuses the column node, then applies its policy, locals, key hash and modifier
            composer.s()
            if (composer.n()) {
                composer.m(nodeConstructor)
            } else {
                composer.B()
            }
            // The setters run in a fixed order, measure policy, locals, key hash with d92.f, then
            // modifier, and the letter box repeats that order with the same setter values.
            val setMeasurePolicy = mq0.a.f_2
            d92.g(composer, setMeasurePolicy, columnPolicy)
            val setLocals = mq0.a.e_3
            d92.g(composer, setLocals, columnLocals)
            val setKeyHash = mq0.a.g
            d92.c(composer, columnHash, setKeyHash)
            val applyKeyHash = mq0.a.h
            d92.f(composer, applyKeyHash)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, columnNodeModifier)
            val baseModifier = Modifier
            // An empty streamIcon falls back to the letter box. Each branch opens its own group
            // with M and closes it with D, so both paths stay balanced.
            if (channel.streamIcon.length > 0) {
                composer.M(1262452896)
                // The icon and the letter box get the same chain, NodeUpdateHelpers.columnWeight
                // then ux5.f with 1.0f, so whichever shows takes the same place above the name.
                jx5.a(channel.streamIcon, channel.name, ux5.f(NodeUpdateHelpers.columnWeight(baseModifier), 1.0f), null, pw0.a.b, composer, 1572864,
                    4024)
                composer.D()
            } else {
                // No logo: show the first letter of the channel name in a centered box
                composer.M(1262943812)
                val boxModifier = ux5.f(NodeUpdateHelpers.columnWeight(baseModifier), 1.0f)
                val boxPolicy = j60.d(e7.a.e, false)
                val boxKey = composer.x()
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals = composer.A()
                val boxNodeModifier = pq0.c(composer, boxModifier)
                if (composer.u() == null) {
                    i51.c()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.n()) {
                    composer.m(nodeConstructor)
                } else {
                    composer.B()
                }
                d92.g(composer, setMeasurePolicy, boxPolicy)
                d92.g(composer, setLocals, boxLocals)
                // One call stands in for the d92.c and d92.f pair the column used, taking the
                // hash, the composer twice and both setters.
                NodeUpdateHelpers.setKeyHashAndCheck(boxHash, composer, setKeyHash, composer, applyKeyHash)
                d92.g(composer, setModifier, boxNodeModifier)
                // With isTv the letter gets 28 and the name below gets 11; otherwise 20 and 9, so
                // the letter stays the larger text in both layouts.
                TextKt.Text__4IGK_g(j56.T(1, channel.name), null, vi0.e, d.e(if (isTv) 28 else 20), null, ab2.f, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131026)
                // Each composer.s in this body is matched by one composer.K, this one for the box
                // and the last one for the column, so the icon branch, which calls no composer.s,
                // has no K of its own.
                composer.K()
                composer.D()
            }
            // The 4.0f given to ux5.h sits between the icon or letter box and the name, on both
            // branches.
            yy1.a(composer, ux5.h(baseModifier, 4.0f))
            // The name under the logo uses size 11 on TV and 9 otherwise.
            TextKt.Text__4IGK_g(channel.name, null, vi0.e, d.e(if (isTv) 11 else 9), null, null, null, 0L, null,
                vq6(3), 0L, 2, false, 1, 0, null, null, composer, 384, 3120, 120306)
            // The name is passed maxLines 1 with softWrap false, so it stays on a single line
            // under the tile.
            composer.K()
            // Returning here leaves composer.w() for the case where the check failed.
            return
        }
        composer.w()
    }
}

/*
 * Draws the body of a channel card as a Compose lambda that takes the box scope, a focus flag, the
 * composer and change bits. A column holds a poster box with the channel name below it. The poster
 * box shows the channel's streamIcon through TVPosterImage, or the first letter of the name when
 * the icon is empty. When isItemLocked is set, it adds a lock box on top. Sizes switch on isTv,
 * and the column, poster and lock nodes are each built by the same inline sequence of composer
 * calls.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.ui.components.TVPosterImageKt
import kotlin.Function4
import kotlin.Unit
import unnamed.ab2
import unnamed.bq
import unnamed.c73
import unnamed.cz
import unnamed.d
import unnamed.d92
import unnamed.e7
import unnamed.i51
import unnamed.j56
import unnamed.j60
import androidx.compose.ui.Modifier
import unnamed.mq0
import androidx.compose.foundation.layout.BoxScope
import unnamed.p60
import unnamed.pq0
import unnamed.pw0
import unnamed.qq0
import unnamed.s72
import unnamed.t75
import unnamed.ux5
import unnamed.vi0
import unnamed.vj0
import unnamed.vq6
import unnamed.we5
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import com.oblelix.tv.data.repository.ContentRepository
import unnamed.yy1
import unnamed.*

internal class ChannelCardContent(val isTv : Boolean, val item : Any?, val repository : ContentRepository, val isItemLocked : Boolean) : Function4<BoxScope, Boolean, qq0, Int, Unit> {
    override fun invoke(scope : BoxScope, isFocused : Boolean, composer : qq0, changed : Int) {
        // The second argument is false only when bits 0x81 of changed equal exactly 128. For
        // example, changed 128 gives false, while 129 or 0 give true. When C returns false, the
        // whole body is skipped in favour of composer.w().
        if (composer.C(changed and 1, (changed and 0x81) != 128)) {
            val fillMaxSize = ux5.c
            // With isTv the value passed to s72.n is 8f, otherwise 6f; the fixed colour constant
            // and t75.a go through cz.b first.
            val cardModifier = s72.n(cz.b(fillMaxSize, yi0.d(4279902252L), t75.a), if (isTv) 8.0f else 6.0f)

            // Column node: poster box above the channel name
            val columnPolicy = vj0.a(bq.e, e7.a.n, composer, 54)
            val columnKey = composer.x()
            // Folds the 64-bit key into an Int by xoring its high half into its low half. For
            // example, key 0x1_00000002 gives 0x1_00000003, whose toInt is 3.
            val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.A()
            val columnMaterialized = pq0.c(composer, cardModifier)
            val nodeFactory = mq0.a.b_3
            // If composer.u() is null, i51.c() runs and then an NPE is thrown, so node setup never
            // continues past this point without it.
            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            // composer.n() chooses between creating a node from nodeFactory and calling B(); the
            // setters below run in both cases.
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.B()
            }
            // These setter references are captured once here and reused for the poster and lock
            // boxes. That keeps every node configured in the same order: measure policy, locals,
            // key hash with apply, then modifier.
            val setMeasurePolicy = mq0.a.f_2
            d92.g(composer, setMeasurePolicy, columnPolicy)
            val setLocals = mq0.a.e_3
            d92.g(composer, setLocals, columnLocals)
            val setKeyHash = mq0.a.g
            d92.c(composer, columnKeyHash, setKeyHash)
            val applyOnNode = mq0.a.h
            d92.f(composer, applyOnNode)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, columnMaterialized)

            // Poster box
            val posterModifier = ux5.f(c73(1.0f, true), 1.0f)
            val center = e7.a.e
            val posterPolicy = j60.d(center, false)
            val posterKey = composer.x()
            val posterKeyHash = (posterKey xor (posterKey ushr 32)).toInt()
            val posterLocals = composer.A()
            val posterMaterialized = pq0.c(composer, posterModifier)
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
            d92.g(composer, setMeasurePolicy, posterPolicy)
            d92.g(composer, setLocals, posterLocals)
            NodeUpdateHelpers.setKeyHashAndCheck(posterKeyHash, composer, setKeyHash, composer, applyOnNode)
            d92.g(composer, setModifier, posterMaterialized)
            // The cast throws ClassCastException when item is not a Channel, so this content must
            // only be given channels.
            val channel = item as Channel
            // An empty streamIcon takes the letter branch. Each branch wraps its content in
            // composer.M, with its own constant, and D.
            if (channel.streamIcon.length > 0) {
                composer.M(-1399335576)
                TVPosterImageKt.TVPosterImage(channel.streamIcon, channel.name, repository, fillMaxSize, channel.name, pw0.a.b, composer, 199680, 0)
                composer.D()
            } else {
                // No logo: show the first letter of the name
                composer.M(-1398697007)
                TextKt.Text__4IGK_g(j56.T(1, channel.name), null, vi0.e, d.e(if (isTv) 28 else 20), null, ab2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131026)
                composer.D()
            }
            val companion = Modifier
            // The locked branch adds a third box inside the poster box, after the image or letter.
            // Its size is 20f on TV and 16f otherwise. The unlocked branch only calls M with a
            // different constant, and the D after the if/else follows either branch.
            if (isItemLocked) {
                composer.M(-1398149888)
                val lockSize = ux5.q(companion, if (isTv) 20.0f else 16.0f)
                val topEnd = e7.a.c
                val lockModifier = cz.b(p60.a_4.b(lockSize, topEnd), vi0.c(0.6f, vi0.b), we5.a(4.0f))
                val lockPolicy = j60.d(center, false)
                val lockKey = composer.x()
                val lockKeyHash = (lockKey xor (lockKey ushr 32)).toInt()
                val lockLocals = composer.A()
                val lockMaterialized = pq0.c(composer, lockModifier)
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
                d92.g(composer, setMeasurePolicy, lockPolicy)
                d92.g(composer, setLocals, lockLocals)
                NodeUpdateHelpers.setKeyHashAndCheck(lockKeyHash, composer, setKeyHash, composer, applyOnNode)
                d92.g(composer, setModifier, lockMaterialized)
                // The symbol's size argument is d.e(10) on TV and d.e(8) otherwise, half or less
                // of the letter sizes.
                TextKt.Text__4IGK_g("\ud83d\udd12", null, 0L, d.e(if (isTv) 10 else 8), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062)
                composer.K()
            } else {
                composer.M(-1447159989)
            }
            composer.D()
            composer.K()
            yy1.a(composer, ux5.h(companion, if (isTv) 6.0f else 4.0f))
            // By Material3 Text parameter order, this passes softWrap false and maxLines 1, so a
            // long channel name stays on one line. Its size argument is d.e(11) on TV and d.e(9)
            // otherwise.
            TextKt.Text__4IGK_g(channel.name, null, vi0.e, d.e(if (isTv) 11 else 9), null, null, null, 0L, null, vq6(3), 0L, 2, false, 1, 0, null, null, composer, 384, 3120, 120306)
            composer.K()
        } else composer.w()
    }
}

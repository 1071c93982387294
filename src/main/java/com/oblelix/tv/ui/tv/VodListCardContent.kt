/*
 * Draws one movie card inside a box: a full-size poster, the movie name as a caption on a strip at
 * captionAlignment, and, for a partly watched movie, a progress bar whose inner piece is scaled by
 * the watched fraction. The class is invoked with a box scope, a focus flag, the composer and a
 * changed mask. The outer box and the bar node go through the same sequence: build a policy, take
 * a key and locals, create or reuse the node, then apply the policy, locals, key hash and modifier
 * through the mq0.a setters. VodCardContent hands the class out as a plain function value.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.ui.components.TVPosterImageKt
import unnamed.ContentRepository
import unnamed.ab2
import unnamed.cz
import unnamed.d
import unnamed.d92
import unnamed.e7
import unnamed.i51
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
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import unnamed.*

private class VodListCardContent(private val movie: VodItem, private val repository: ContentRepository, private val isTv: Boolean) : (BoxScope, Boolean, qq0, Int) -> Unit {
    // Only the low bit of changed and its 0x81 bits are tested; for example, changed 128 gives
    // false as the second argument, and 0 gives true.
    override fun invoke(scope: BoxScope, focused: Boolean, composer: qq0, changed: Int) {
        // Emits only when this check passes, otherwise composer.w() runs and nothing is drawn.
        if (composer.C(changed and 1, (changed and 0x81) != 128)) {
            // Used for both the box modifier and the poster, so the poster fills the card.
            val fullSize = ux5.c
            val cardColor = yi0.d(4280229663L)
            val shape = t75.a
            // shape is shared by the box, the caption strip and both bar pieces.
            val boxModifier = cz.b(fullSize, cardColor, shape)
            val boxAlignment = e7.a.a
            // The bar builds its own policy from the same boxAlignment.
            val boxPolicy = j60.d(boxAlignment, false)
            val boxKey = composer.x()
            // Folds the 64-bit key into an Int. For example, key 0x1_0000_0002 gives 3.
            val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
            val boxLocals = composer.A()
            val boxNodeModifier = pq0.c(composer, boxModifier)
            // The bar node reuses this constructor as well as the setter keys below.
            val nodeConstructor = mq0.a.b_3
            // When composer.u() returns null, i51.c() runs and a NullPointerException is always
            // thrown.
            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }
            // Creates or reuses the box node, then applies its policy, locals, key hash and modifier
            composer.s()
            if (composer.n()) {
                composer.m(nodeConstructor)
            } else {
                composer.B()
            }
            // The box applies its setters in this order: policy, locals, key hash and its
            // follow-up, then modifier. The bar keeps the order, with setKeyHashAndCheck standing
            // in for the two hash calls.
            val setMeasurePolicy = mq0.a.f_2
            d92.g(composer, setMeasurePolicy, boxPolicy)
            val setLocals = mq0.a.e_3
            d92.g(composer, setLocals, boxLocals)
            val setKeyHash = mq0.a.g
            d92.c(composer, boxHash, setKeyHash)
            val applyKeyHash = mq0.a.h
            d92.f(composer, applyKeyHash)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, boxNodeModifier)
            // The poster receives imageUrl, the name twice, the repository and fullSize, and it
            // comes before the caption and the bar in the same node.
            TVPosterImageKt.TVPosterImage(movie.imageUrl, movie.name, repository, fullSize, movie.name, pw0.a.a, composer,
                199680, 0)
            val name = movie.name
            val textColor = vi0.e
            // The font size is 11 on TV and 9 otherwise; the caption padding likewise is 6.0f or
            // 4.0f.
            val fontSize = d.e(if (isTv) 11 else 9)
            val fontWeight = ab2.f
            val captionAlignment = e7.a.h
            val boxScope = p60.a_4
            val baseModifier = Modifier
            // The caption modifier is aligned, given a background in shape, given 1.0f through
            // ux5.f, and padded by isTv.
            TextKt.Text__4IGK_g(name, s72.n(ux5.f(cz.b(boxScope.b(baseModifier, captionAlignment), vi0.c(0.6f, vi0.b), shape), 1.0f), if (isTv) 6.0f else 4.0f),
                textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 196992, 3120, 120784)
            // Progress is looked up by streamId under the "vod" kind on every render of this card.
            val position = repository.progressPosition(movie.streamId, "vod")
            // Only the ratio of the two values is used, so any unit works as long as both values
            // share it.
            val duration = repository.progressDuration(movie.streamId, "vod")
            // Both values must be positive, so a zero duration never yields an infinite or NaN
            // progress.
            if (position > 0.0f && duration > 0.0f) {
                composer.M(895558896)
                // For example, position 300 and duration 1200 give progress 0.25, which is passed
                // to the inner bar's modifier.
                val progress = position / duration
                // Only partially watched movies get a progress bar
                if (progress > 0.02f && progress < 0.98f) {
                    // Both bounds are exclusive, so progress of exactly 0.02 or 0.98 shows no bar.
                    composer.M(895744028)
                    // For example, 12 of 1200 gives 0.01 and 1188 of 1200 gives 0.99, and both
                    // draw no bar, while 1170 of 1200 gives 0.975 and draws it.
                    val barModifier = boxScope.b(cz.b(ux5.h(ux5.f(baseModifier, 1.0f), 4.0f), vi0.c(0.5f, vi0.c), shape), e7.a.g)
                    val barPolicy = j60.d(boxAlignment, false)
                    val barKey = composer.x()
                    val barHash = (barKey xor (barKey ushr 32)).toInt()
                    val barLocals = composer.A()
                    val barNodeModifier = pq0.c(composer, barModifier)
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
                    d92.g(composer, setMeasurePolicy, barPolicy)
                    d92.g(composer, setLocals, barLocals)
                    // Stands in for the d92.c and d92.f pair used for the box.
                    NodeUpdateHelpers.setKeyHashAndCheck(barHash, composer, setKeyHash, composer, applyKeyHash)
                    d92.g(composer, setModifier, barNodeModifier)
                    // The outer strip takes 1.0f through ux5.f, while this piece takes progress,
                    // so only this piece changes as watching goes on.
                    j60.a(cz.b(ux5.c(ux5.f(baseModifier, progress), 1.0f), yi0.d(4294933248L), shape), composer, 0)
                    composer.K()
                } else {
                    // Opens an empty group with the same key as the outer else. This keeps each
                    // path opening and closing the same number of groups.
                    composer.M(879443763)
                }
                composer.D()
            } else {
                composer.M(879443763)
            }
            // Closes the group opened by whichever branch above ran.
            composer.D()
            composer.K()
            // Returning here keeps the drawing path from also reaching composer.w() below.
            return
        }
        composer.w()
    }
}

/** The card content of a movie list item (poster, progress, caption), under the name its callers use. */
internal fun VodCardContent(movie: VodItem, repository: ContentRepository, isTv: Boolean): (BoxScope, Boolean, qq0, Int) -> Unit =
    VodListCardContent(movie, repository, isTv)

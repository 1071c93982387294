/*
 * Draws one VOD card like the series card, plus a watch-progress bar built from the stored
 * playback position and duration for the item's streamId under the "vod" type. The item is cast to
 * VodItem, so any other type throws ClassCastException. Layers are emitted in order: the poster, a
 * tinted layer, the progress bar when shown, the lock badge when isItemLocked is set, then the
 * title. Every box follows one sequence on composer: s, then m or B, the policy, local map, key
 * hash and modifier setters, its children, then K.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.ui.components.TVPosterImage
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
import unnamed.we5
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import unnamed.*

internal class VodCardContent(
    private val item: Any,
    private val repository: ContentRepository,
    private val isItemLocked: Boolean,
    private val isTv: Boolean
) : (BoxScope, Boolean, qq0, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        isFocused: Boolean,
        composer: qq0,
        changed: Int
    ) {
        // When C returns false for bit 0 of changed and the test that bits 0 and 7 are not exactly
        // 128, nothing is emitted and only w runs at the end.
        if (composer.C(changed and 1, (changed and 0x81) != 128)) {
            val fillMaxSize = ux5.c
            val cardColor = yi0.d(4279902252L)
            val rectangleShape = t75.a
            val cardModifier = cz.b(fillMaxSize, cardColor, rectangleShape)
            val topStart = e7.a.a
            val cardPolicy = j60.d(topStart, false)
            val cardKeyHash = composer.x()
            // Folds the 64-bit value from x into an Int by xoring its halves; 0x1_00000002 gives 1
            // xor 2, which is 3.
            val cardHash = (cardKeyHash xor (cardKeyHash ushr 32)).toInt()
            val cardLocals = composer.A()
            val cardNodeModifier = pq0.c(composer, cardModifier)
            val nodeFactory = mq0.a.b_3
            // A null from u stops the card: i51.c runs, then NullPointerException is thrown before
            // s.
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
            val setMeasurePolicy = mq0.a.f_2
            d92.g(composer, setMeasurePolicy, cardPolicy)
            val setLocalMap = mq0.a.e_3
            d92.g(composer, setLocalMap, cardLocals)
            val setKeyHash = mq0.a.g
            d92.c(composer, cardHash, setKeyHash)
            val initNode = mq0.a.h
            d92.f(composer, initNode)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, cardNodeModifier)
            val vodItem = item as VodItem
            TVPosterImage(vodItem.imageUrl, vodItem.name, repository, fillMaxSize, vodItem.name, pw0.a.a, composer,
                199680, 0)
            val overlayColor = vi0.b
            j60.a(cz.b(fillMaxSize, vi0.c(0.4f, overlayColor), rectangleShape), composer, 6)
            val position = repository.getPlaybackPosition(vodItem.streamId, "vod")
            val duration = repository.getPlaybackDuration(vodItem.streamId, "vod")
            val modifier = Modifier
            val boxScope = p60.a_4
            // Both values must be positive before dividing, so a zero or missing duration never
            // reaches the division; otherwise only an M and the D below run for this slot.
            if (position > 0.0f && duration > 0.0f) {
                composer.M(199582519)
                // For position 30 and duration 100 the ratio is 0.3 and a bar shows; 1 of 100
                // gives 0.01 and 99 of 100 gives 0.99, both outside the range, so neither shows
                // one.
                val progress = position / duration
                // Progress bar only for items that are partly watched
                if (progress > 0.02f && progress < 0.98f) {
                    composer.M(199767651)
                    val barModifier = boxScope.b(
                        cz.b(ux5.h(ux5.f(modifier, 1.0f), 4.0f), vi0.c(0.5f, vi0.c), rectangleShape),
                        e7.a.g
                    )
                    val barPolicy = j60.d(topStart, false)
                    val barKeyHash = composer.x()
                    val barHash = (barKeyHash xor (barKeyHash ushr 32)).toInt()
                    val barLocals = composer.A()
                    val barNodeModifier = pq0.c(composer, barModifier)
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
                    d92.g(composer, setMeasurePolicy, barPolicy)
                    d92.g(composer, setLocalMap, barLocals)
                    NodeUpdateHelpers.setKeyHashAndCheck(barHash, composer, setKeyHash, composer, initNode)
                    d92.g(composer, setModifier, barNodeModifier)
                    // The filled part passes progress itself into ux5.f, so that argument follows
                    // the watched fraction, 0.3 for 30 of 100, and its color is the secondary
                    // color of the current MaterialTheme.
                    j60.a(
                        cz.b(
                            ux5.c(ux5.f(modifier, progress), 1.0f),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`)
                                .getSecondary_0d7_KjU(),
                            rectangleShape
                        ),
                        composer, 0
                    )
                    // K pairs with the bar box's s call; the next D matches the inner M and the D
                    // after the outer if matches the outer M.
                    composer.K()
                    composer.D()
                } else {
                    // Out-of-range progress still opens an M and closes it with D, so every path
                    // keeps the M and D counts balanced.
                    composer.M(145565484)
                    composer.D()
                }
            } else {
                composer.M(145565484)
            }
            composer.D()
            // Badge values follow isTv: 24 or 20 for the ux5.q argument and 10 or 8 for the text
            // size.
            if (isItemLocked) {
                composer.M(200920882)
                val badgeModifier = cz.b(
                    s72.n(boxScope.b(ux5.q(modifier, if (isTv) 24.0f else 20.0f), e7.a.c), 4.0f),
                    vi0.c(0.6f, overlayColor),
                    we5.a(4.0f)
                )
                val badgePolicy = j60.d(e7.a.e, false)
                val badgeKeyHash = composer.x()
                val badgeHash = (badgeKeyHash xor (badgeKeyHash ushr 32)).toInt()
                val badgeLocals = composer.A()
                val badgeNodeModifier = pq0.c(composer, badgeModifier)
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
                d92.g(composer, setMeasurePolicy, badgePolicy)
                d92.g(composer, setLocalMap, badgeLocals)
                // Nested boxes use one helper call for the key hash setter and initNode instead of
                // the separate d92.c and d92.f calls of the outer box.
                NodeUpdateHelpers.setKeyHashAndCheck(badgeHash, composer, setKeyHash, composer, initNode)
                d92.g(composer, setModifier, badgeNodeModifier)
                TextKt.Text__4IGK_g("\ud83d\udd12", null, 0L, d.e(if (isTv) 10 else 8), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062)
                composer.K()
            } else {
                composer.M(145565484)
            }
            composer.D()
            val name = vodItem.name
            val titleColor = vi0.e
            // The title uses 11 on TV and 9 elsewhere and is emitted last, after any bar or badge.
            val fontSize = d.e(if (isTv) 11 else 9)
            val fontWeight = ab2.f
            TextKt.Text__4IGK_g(name, s72.n(boxScope.b(modifier, e7.a.h), if (isTv) 8.0f else 6.0f), titleColor,
                fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 196992,
                3120, 120784)
            // Pairs with the outer card's s call; the w call below runs only when C returned
            // false.
            composer.K()
            return
        }
        composer.w()
    }
}

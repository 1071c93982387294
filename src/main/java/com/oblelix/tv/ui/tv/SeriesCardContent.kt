/*
 * Draws one series card: a full-size box holding the poster, a tinted layer, a lock badge when
 * isItemLocked is set, and the series name. The item arrives as Any and is cast to SeriesItem, so
 * any other type fails with ClassCastException. Every box is built by one fixed sequence on
 * composer: s, then m or B, the policy, local map, key hash and modifier setters, its children,
 * then K. The isTv flag only switches between a larger and a smaller set of sizes.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.SeriesItem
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

internal class SeriesCardContent(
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
        // 128, nothing of the card is emitted and only w runs at the end.
        if (composer.C(changed and 1, (changed and 0x81) != 128)) {
            val fillMaxSize = ux5.c
            val cardColor = yi0.d(4279902252L)
            val rectangleShape = t75.a
            val cardModifier = cz.b(fillMaxSize, cardColor, rectangleShape)
            val cardPolicy = j60.d(e7.a.a, false)
            val cardKeyHash = composer.x()
            // Folds the 64-bit value from x into an Int by xoring its halves; for 0x1_00000002 the
            // high 1 and low 2 give 3.
            val cardHash = (cardKeyHash xor (cardKeyHash ushr 32)).toInt()
            val cardLocals = composer.A()
            val cardNodeModifier = pq0.c(composer, cardModifier)
            val nodeFactory = mq0.a.b_3
            // A null from u stops the card here: i51.c runs, then NullPointerException is thrown
            // before s is reached.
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
            val seriesItem = item as SeriesItem
            TVPosterImage(seriesItem.imageUrl, seriesItem.name, repository, fillMaxSize, seriesItem.name, pw0.a.a,
                composer, 199680, 0)
            val overlayColor = vi0.b
            j60.a(cz.b(fillMaxSize, vi0.c(0.4f, overlayColor), rectangleShape), composer, 6)
            val modifier = Modifier
            val boxScope = p60.a_4
            // The locked and unlocked paths each open with M and are both matched by the single D
            // after the if, so every path leaves one M paired with one D.
            if (isItemLocked) {
                composer.M(-535078669)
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
                // Nested boxes pass the same key hash setter and initNode through one helper call
                // instead of the separate d92.c and d92.f calls used for the outer box.
                NodeUpdateHelpers.setKeyHashAndCheck(badgeHash, composer, setKeyHash, composer, initNode)
                d92.g(composer, setModifier, badgeNodeModifier)
                TextKt.Text__4IGK_g("\ud83d\udd12", null, 0L, d.e(if (isTv) 10 else 8), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062)
                // Pairs with the badge box's s call and must come after the badge text.
                composer.K()
            } else {
                composer.M(-595290899)
            }
            composer.D()
            val name = seriesItem.name
            val titleColor = vi0.e
            val fontSize = d.e(if (isTv) 11 else 9)
            val fontWeight = ab2.f
            // The title uses 11 on TV and 9 elsewhere, with an s72.n argument of 8 or 6, and is
            // emitted after the badge.
            TextKt.Text__4IGK_g(name, s72.n(boxScope.b(modifier, e7.a.h), if (isTv) 8.0f else 6.0f), titleColor,
                fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 196992,
                3120, 120784)
            composer.K()
            return
        }
        composer.w()
    }
}

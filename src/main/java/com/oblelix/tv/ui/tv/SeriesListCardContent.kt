package com.oblelix.tv.ui.tv

import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.SeriesItem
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
import unnamed.*

private class SeriesListCardContent(private val series: SeriesItem, private val repository: ContentRepository, private val isTv: Boolean) : (BoxScope, Boolean, qq0, Int) -> Unit {
    override fun invoke(scope: BoxScope, focused: Boolean, composer: qq0, changed: Int) {
        // Emits only when this check passes, otherwise composer.w() runs. For example, changed =
        // 0x80 gives false for the second argument.
        if (composer.C(changed and 1, (changed and 0x81) != 128)) {
            val fullSize = ux5.c
            val cardColor = yi0.d(4280229663L)
            val shape = t75.a
            val boxModifier = cz.b(fullSize, cardColor, shape)
            val boxPolicy = j60.d(e7.a.a, false)
            val boxKey = composer.x()
            // Folds the 64-bit key into an Int. For example, key 0x1_0000_0002 gives 3.
            val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
            val boxLocals = composer.A()
            val boxNodeModifier = pq0.c(composer, boxModifier)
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
            d92.g(composer, mq0.a.f_2, boxPolicy)
            d92.g(composer, mq0.a.e_3, boxLocals)
            d92.c(composer, boxHash, mq0.a.g)
            d92.f(composer, mq0.a.h)
            d92.g(composer, mq0.a.d_3, boxNodeModifier)
            // Unlike the movie card, this card reads no watch progress and draws no bar.
            TVPosterImageKt.TVPosterImage(series.imageUrl, series.name, repository, fullSize, series.name, pw0.a.a, composer,
                199680, 0)
            val name = series.name
            val textColor = vi0.e
            val fontSize = d.e(if (isTv) 11 else 9)
            val fontWeight = ab2.f
            val captionAlignment = e7.a.h
            TextKt.Text__4IGK_g(name,
                s72.n(ux5.f(cz.b(p60.a_4.b(Modifier, captionAlignment), vi0.c(0.6f, vi0.b), shape), 1.0f), if (isTv) 6.0f else 4.0f), textColor, fontSize,
                null, fontWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 196992, 3120, 120784)
            composer.K()
            return
        }
        composer.w()
    }
}

/** The card content of a series list item (poster and caption), under the name its callers use. */
internal fun SeriesCardContent(series: SeriesItem, repository: ContentRepository, isTv: Boolean): (BoxScope, Boolean, qq0, Int) -> Unit =
    SeriesListCardContent(series, repository, isTv)

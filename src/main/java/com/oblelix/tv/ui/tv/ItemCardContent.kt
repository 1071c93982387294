/*
 * Draws a row card for a channel, VOD item or series item as a Compose lambda. The row holds a
 * thumbnail box showing the item's image or first letter, then a title and a play icon. Focus
 * switches the background, border and icon tint to values taken from the theme's secondary colour;
 * without focus, fixed vi0 values are used instead. When isItemLocked is set, an extra box is laid
 * over the thumbnail. The row, thumbnail and lock nodes are each built through the same inline
 * composer sequence.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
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
import unnamed.jx5
import androidx.compose.ui.Modifier
import unnamed.k50
import unnamed.mq0
import androidx.compose.foundation.layout.BoxScope
import unnamed.pq0
import unnamed.pw0
import unnamed.qq0
import unnamed.qr1
import unnamed.s72
import unnamed.t75
import unnamed.ux5
import unnamed.vi0
import unnamed.vu4
import unnamed.we5
import unnamed.NodeUpdateHelpers
import unnamed.yy1
import unnamed.ze5
import unnamed.*

internal class ItemCardContent(val item : Any?, val isItemLocked : Boolean) : Function4<BoxScope, Boolean, qq0, Int, Unit> {
    override fun invoke(scope : BoxScope, isFocused : Boolean, composer : qq0, changed : Int) {
        var dirty = changed
        // When the caller leaves bits 0x30 clear, the focus bits are filled from
        // composer.d(isFocused): 32 if it returns true, 16 if false. For example, changed 0 with
        // true gives dirty 32.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.d(isFocused)) 32 else 16)
        }
        // The second argument is false only when bits 0x91 of dirty equal exactly 144. Dirty 32
        // gives 0, so true. Dirty 144 (128 plus 16) gives false, and the body is replaced by
        // composer.w().
        if (composer.C(dirty and 1, (dirty and 0x91) != 144)) {
            val fillMaxSize = ux5.c
            val bgColor: Long
            // The theme is read through composer, so that read sits between this branch's M and D.
            // The unfocused colour needs no composer and is computed after D.
            if (isFocused) {
                composer.M(1972410590)
                bgColor = vi0.c(0.15f, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSecondary_0d7_KjU())
                composer.D()
            } else {
                composer.M(1972411774)
                composer.D()
                bgColor = vi0.c(0.05f, vi0.e)
            }
            val rectangleShape = t75.a
            val backgroundModifier = cz.b(fillMaxSize, bgColor, rectangleShape)
            val borderColor: Long
            if (isFocused) {
                composer.M(1972415412)
                // When focused, the border uses the secondary colour as is, while the background
                // passes it through vi0.c with 0.15f.
                borderColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSecondary_0d7_KjU()
                composer.D()
            } else {
                composer.M(1972416286)
                composer.D()
                borderColor = vi0.c(0.08f, vi0.e)
            }
            // k50.a adds 1.5f, borderColor and we5.a(10f) on top of the background, and s72.o adds
            // 12f and 8f. Focus changes only the colours, never these sizes.
            val rowModifier = s72.o(k50.a(backgroundModifier, 1.5f, borderColor, we5.a(10.0f)), 12.0f, 8.0f)

            // Row node: thumbnail, title and play icon
            val rowPolicy = ze5.a(bq.a, e7.a.k, composer, 48)
            val rowKey = composer.x()
            // Uses the same fold as every node here. For example, key 0xFFFFFFFF_00000000 becomes
            // all ones after the xor, so toInt gives -1.
            val rowKeyHash = (rowKey xor (rowKey ushr 32)).toInt()
            val rowLocals = composer.A()
            val rowMaterialized = pq0.c(composer, rowModifier)
            val nodeFactory = mq0.a.b_3
            // A null composer.u() ends in i51.c() and an NPE before any node is created.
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
            // These setters are captured once and reused for the thumbnail and lock boxes, in the
            // same order as here.
            val setMeasurePolicy = mq0.a.f_2
            d92.g(composer, setMeasurePolicy, rowPolicy)
            val setLocals = mq0.a.e_3
            d92.g(composer, setLocals, rowLocals)
            val setKeyHash = mq0.a.g
            d92.c(composer, rowKeyHash, setKeyHash)
            val applyOnNode = mq0.a.h
            d92.f(composer, applyOnNode)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, rowMaterialized)

            // Thumbnail box
            val companion = Modifier
            // The thumbnail gets ux5.q with 48f, clipped by qr1.g with we5.a(8f). Its backdrop is
            // overlayColor at 0.3f, and the image or letter is drawn inside it.
            val thumbnailClip = qr1.g(ux5.q(companion, 48.0f), we5.a(8.0f))
            val overlayColor = vi0.b
            val thumbnailModifier = cz.b(thumbnailClip, vi0.c(0.3f, overlayColor), rectangleShape)
            val center = e7.a.e
            val thumbnailPolicy = j60.d(center, false)
            val thumbnailKey = composer.x()
            val thumbnailKeyHash = (thumbnailKey xor (thumbnailKey ushr 32)).toInt()
            val thumbnailLocals = composer.A()
            val thumbnailMaterialized = pq0.c(composer, thumbnailModifier)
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
            d92.g(composer, setMeasurePolicy, thumbnailPolicy)
            d92.g(composer, setLocals, thumbnailLocals)
            NodeUpdateHelpers.setKeyHashAndCheck(thumbnailKeyHash, composer, setKeyHash, composer, applyOnNode)
            d92.g(composer, setModifier, thumbnailMaterialized)
            // VodItem and SeriesItem may give a null imageUrl. Any other type, including null,
            // gets empty strings for both imageUrl and name.
            val imageUrl: String? = when (item) {
                is Channel -> item.streamIcon
                is VodItem -> item.imageUrl
                is SeriesItem -> item.imageUrl
                else -> ""
            }
            val name = when (item) {
                is Channel -> item.name
                is VodItem -> item.name
                is SeriesItem -> item.name
                else -> ""
            }
            // A null or empty imageUrl takes the letter branch; otherwise jx5.a receives the URL,
            // the name and fillMaxSize. Each branch has its own M constant and its own D.
            if (imageUrl != null && imageUrl.length != 0) {
                composer.M(1952473570)
                jx5.a(imageUrl, name, fillMaxSize, null, pw0.a.a, composer, 1573248, 4024)
                composer.D()
            } else {
                // No image: show the first letter of the name
                composer.M(1952895480)
                TextKt.Text__4IGK_g(j56.T(1, name), null, vi0.e, d.e(20), null, ab2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                composer.D()
            }
            // The lock box is added after the image or letter inside the thumbnail box. It covers
            // it with overlayColor at 0.4f, denser than the 0.3f backdrop. The unlocked branch
            // only calls M with another constant, and both branches reach the D below.
            if (isItemLocked) {
                composer.M(1953140814)
                val lockModifier = cz.b(fillMaxSize, vi0.c(0.4f, overlayColor), rectangleShape)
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
                TextKt.Text__4IGK_g("\ud83d\udd12", null, 0L, d.e(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                composer.K()
            } else {
                composer.M(1910787405)
            }
            composer.D()
            composer.K()
            yy1.a(composer, ux5.u(companion, 16.0f))
            // Uses the same per-type choice as name above, so an unknown item shows an empty
            // title.
            val textTitle = when (item) {
                is Channel -> {
                    item.name
                }
                is VodItem -> {
                    item.name
                }
                is SeriesItem -> {
                    item.name
                }
                else -> {
                    ""
                }
            }
            val textColor = vi0.e
            // By Material3 Text parameter order, the title passes softWrap false and maxLines 1,
            // with c73(1.0f, true) as its modifier. This keeps long titles on a single line
            // between the two 16f spacers.
            TextKt.Text__4IGK_g(textTitle, c73(1.0f, true), textColor, d.e(14), null, ab2.f, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120784)
            yy1.a(composer, ux5.u(companion, 16.0f))
            val playIcon = vu4.a()
            val iconTint: Long
            // The tint follows the same focus rule as the border, so focus shows in three places:
            // background, border and icon.
            if (isFocused) {
                composer.M(1720336312)
                iconTint = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSecondary_0d7_KjU()
                composer.D()
            } else {
                composer.M(1720337185)
                composer.D()
                iconTint = vi0.c(0.5f, textColor)
            }
            // "Play" is passed as the icon's content description, and ux5.q with 24f sizes it.
            IconKt.Icon_ww6aTOc_3(playIcon, "Play", ux5.q(companion, 24.0f), iconTint, composer, 432, 0)
            composer.K()
        } else composer.w()
    }
}

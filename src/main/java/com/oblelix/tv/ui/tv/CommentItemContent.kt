/*
 * Builds one cell of the comment list for items[index]. An outer row holds a 32-size avatar box,
 * then a weighted column, then an icon button. The column has a header row with the author's
 * nickname and formatted date, followed by the reply text. The avatar box shows authorAvatar when
 * it is non-empty, and otherwise an uppercased letter taken from the nickname. The button's action
 * is built from the item and commentToReport; its focus callback and icon content come from a flag
 * kept for each cell. The untyped invoke casts its arguments and forwards them.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.TextKt
import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.util.DateUtilsKt
import unnamed.ab2
import unnamed.bq
import unnamed.c73
import unnamed.cz
import unnamed.d
import androidx.compose.runtime.MutableState
import unnamed.d92
import unnamed.e7
import unnamed.i51
import unnamed.j56
import unnamed.j60
import unnamed.jx5
import androidx.compose.ui.Modifier
import unnamed.k50
import unnamed.mq0
import unnamed.mq1
import unnamed.pq0
import unnamed.pw0
import unnamed.qq0
import unnamed.qr1
import unnamed.rn0
import unnamed.s72
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.t75
import unnamed.ux5
import unnamed.vi0
import unnamed.vj0
import unnamed.we5
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import unnamed.ze5
import unnamed.zp
import unnamed.*

/** Item content of the comment list: avatar, author, date, text and a report button. */
class CommentItemContent(
    private val items: List<CommentItem>,
    private val isAr: Boolean,
    private val commentToReport: MutableState<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // Looking up items[index] throws IndexOutOfBoundsException for an index outside the list. When
    // the check below is false, only w() runs.
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: qq0,
        changed: Int
    ) {
        // itemScope adds 4 or 2 and index adds 32 or 16, depending on L and i, but only when
        // changed leaves that slot's bits clear.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.L(itemScope)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }
        // The body runs unless dirty masked with 0x93 equals 146. For example, changed 128 with
        // both checks false gives dirty 146, so the argument is false. A true i(index) adds 32
        // instead of 16, giving 160, which masks to 128, so the argument is true.
        if (composer.C(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]

            composer.M(2050176936)
            val cardModifier = Modifier
            // The 10.0f shape is built twice, once here for the clip and again for the border, so
            // both use the same radius.
            val clippedCard = qr1.g(ux5.f(cardModifier, 1.0f), we5.a(10.0f))
            val white = vi0.e
            val cardColor = vi0.c(0.04f, white)
            val rectangleShape = t75.a
            val filledCard = cz.b(clippedCard, cardColor, rectangleShape)

            val coloredCard = k50.a(filledCard, 1.0f, vi0.c(0.08f, white), we5.a(10.0f))
            val paddedCard = s72.n(coloredCard, 10.0f)

            val space = bq.h(10.0f, true, zp(0))

            val rowPolicy = ze5.a(space, e7.a.j, composer, 54)

            val rowKeyHash = composer.x()
            // The Long key is folded to an Int by XOR-ing its high and low halves. For example,
            // 0x2_0000_0001 gives 0x2_0000_0003, whose low 32 bits give 3.
            val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.A()
            val rowModifier = pq0.c(composer, paddedCard)
            val factory = mq0.a.b_3

            // A null from u() makes i51.c() run and then throws a NullPointerException. The same
            // guard comes before each of the four nodes.
            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }

            composer.s()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }

            val setPolicy = mq0.a.f_2
            d92.g(composer, setPolicy, rowPolicy)
            val setLocals = mq0.a.e_3
            d92.g(composer, setLocals, rowLocals)
            val setHash = mq0.a.g
            d92.c(composer, rowHash, setHash)
            val applyHash = mq0.a.h
            d92.f(composer, applyHash)
            val setModifier = mq0.a.d_3
            d92.g(composer, setModifier, rowModifier)

            // The avatar box fill uses rectangleShape after the clip to we5.a, so the clip decides
            // the visible outline.
            val avatarCircle = cz.b(
                qr1.g(ux5.q(cardModifier, 32.0f), we5.a),
                vi0.c(0.15f, yi0.d(4294933248L)),
                rectangleShape
            )

            val boxPolicy = j60.d(e7.a.e, false)
            val boxKeyHash = composer.x()
            val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
            val boxLocals = composer.A()
            val boxModifier = pq0.c(composer, avatarCircle)

            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }

            composer.s()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }

            d92.g(composer, setPolicy, boxPolicy)
            d92.g(composer, setLocals, boxLocals)
            NodeUpdateHelpers.setKeyHashAndCheck(boxHash, composer, setHash, composer, applyHash)
            d92.g(composer, setModifier, boxModifier)

            // A null authorAvatar and an empty string both fall to the letter branch, because only
            // true passes the == true test.
            if (item.authorAvatar?.isNotEmpty() == true) {
                // Each branch opens its own group key and closes it with D(), so switching between
                // image and letter never reuses the other branch's group.
                composer.M(1986465772)
                jx5.a(item.authorAvatar, null, ux5.c, null, pw0.a.a, composer, 1573296, 4024)
                composer.D()
            } else {
                composer.M(1986957618)

                // Without an avatar, show the first letter of the nickname
                val initial = j56.T(1, item.authorNickname).uppercase()

                val initialColor = yi0.d(4294933248L)
                val bold = ab2.f

                TextKt.Text__4IGK_g(
                    initial, null, initialColor, d.e(13), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 200064, 0, 131026
                )
                composer.D()
            }

            // Closes the avatar box. The column that follows sits beside it in the row.
            composer.K()

            // The weight value is passed directly as the column's modifier rather than chained
            // onto Modifier.
            val weight = c73(1.0f, true)

            val columnPolicy = vj0.a(bq.h(4.0f, true, zp(0)), e7.a.m, composer, 6)
            val columnKeyHash = composer.x()
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.A()
            val columnModifier = pq0.c(composer, weight)

            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }

            composer.s()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }

            d92.g(composer, setPolicy, columnPolicy)
            d92.g(composer, setLocals, columnLocals)
            NodeUpdateHelpers.setKeyHashAndCheck(columnHash, composer, setHash, composer, applyHash)
            d92.g(composer, setModifier, columnModifier)

            val headerWidth = ux5.f(cardModifier, 1.0f)
            val headerPolicy = ze5.a(bq.g, e7.a.k, composer, 54)
            val headerKeyHash = composer.x()
            val headerHash = (headerKeyHash xor (headerKeyHash ushr 32)).toInt()
            val headerLocals = composer.A()
            val headerModifier = pq0.c(composer, headerWidth)

            if (composer.u() == null) {
                i51.c()
                throw NullPointerException()
            }

            composer.s()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.B()
            }

            d92.g(composer, setPolicy, headerPolicy)
            d92.g(composer, setLocals, headerLocals)
            NodeUpdateHelpers.setKeyHashAndCheck(headerHash, composer, setHash, composer, applyHash)
            d92.g(composer, setModifier, headerModifier)

            val authorWeight = ab2.f

            TextKt.Text__4IGK_g(
                item.authorNickname, null, white, d.e(13), null, authorWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200064, 0, 131026
            )

            // This is the only place isAr is read. The date text depends on both createdAt and
            // isAr.
            TextKt.Text__4IGK_g(
                DateUtilsKt.formatSocialDate(item.createdAt, isAr), null, vi0.c, d.e(10),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
            )

            // Closes the header row, so the reply text goes below the name and date inside the
            // column.
            composer.K()

            TextKt.Text__4IGK_g(
                item.replyText, null, vi0.c(0.9f, white), d.e(13), null, null, null, 0L, null, null,
                d.e(18), 0, false, 0, 0, null, null, composer, 3456, 6, 130034
            )

            // Closes the column. The report button is added after it as the row's last child.
            composer.K()

            // Remembered focus flag of the report button
            var focusedValue = composer.g()
            val empty = qq0.a.a
            // The report focus flag is made only when g() yields the empty sentinel and starts
            // from false.
            if (focusedValue === empty) {
                focusedValue = mq1.k(false)
                composer.E(focusedValue)
            }
            val focusedState = focusedValue as MutableState<Any?>

            // The report action captures item and commentToReport. It is rebuilt when L(item) is
            // true, so a reused cell never acts on a previous comment.
            val itemChanged = composer.L(item)
            var reportAction = composer.g()
            if (itemChanged || reportAction === empty) {
                reportAction = commentReportHandler(item, commentToReport)
                composer.E(reportAction)
            }
            val onReport = reportAction as Function0<Unit>

            val iconSize = ux5.q(cardModifier, 24.0f)

            var onFocusChanged = composer.g()
            // The focus callback is built only on the sentinel path, because the focusedState it
            // captures is itself created once per cell.
            if (onFocusChanged === empty) {
                onFocusChanged = commentReportFocusHandler(focusedState)
                composer.E(onFocusChanged)
            }

            // The icon content is built from focusedState, and the focus callback is attached to
            // the 24-size modifier. Both read and write the same flag.
            IconButtonKt.IconButton(
                onReport, s72.l(iconSize, onFocusChanged as Function1<Any?, Any?>), false, null, null,
                rn0.c(-348571947, commentReportIcon(focusedState), composer),
                composer, 196608, 28
            )

            // This final K() closes the outer row. D() then closes the group opened with M at the
            // top of the body.
            composer.K()
            composer.D()
        } else {
            composer.w()
        }
    }

    // A wrong argument type throws ClassCastException. Index and changed accept any Number and are
    // truncated by toInt(). The call always returns Unit.
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as LazyItemScope, (index as Number).toInt(), composer as qq0, (changed as Number).toInt())
        return Unit
    }
}

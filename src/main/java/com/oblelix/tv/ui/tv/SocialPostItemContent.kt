/*
 * Builds one card of the social list for the post at items[index], as a tree of twelve nested
 * layout nodes: a column holding a header row (an author chip with avatar or initial, nickname and
 * date, then an actions row with an optional rating chip and report button), an optional
 * content-title row, the post text, a divider and a footer row with a comments chip and a likes
 * chip. Four remembered Function0 actions are built from the constructor's values:
 * SelectPostAction with selectedUserProfileUid, ReportPostAction with postToReport,
 * OpenCommentsAction with activePostForComments, and LikePostAction with scope, thakiApi, uid and
 * loadSocialData. Per-card focus flags are mq1.k(FALSE) holders kept through composer.g and
 * composer.E, and they are read to choose backgrounds, borders and tints. Every node repeats one
 * opening sequence and is paired with a later composer.K() in nesting order, while each
 * conditional branch is bracketed by composer.M and composer.D.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import unnamed.ComposeUiNodeTypes as e

import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.util.formatSocialDate

import java.util.Locale

import unnamed.a44
import unnamed.ab2
import unnamed.bq
import unnamed.cz
import unnamed.d
import androidx.compose.runtime.MutableState
import unnamed.d92
import unnamed.e7
import unnamed.g26
import unnamed.hz1
import unnamed.i51
import kotlinx.coroutines.CoroutineScope
import unnamed.j56
import unnamed.j60
import unnamed.jk0
import unnamed.jx5
import androidx.compose.ui.Modifier
import unnamed.k50
import androidx.compose.runtime.CompositionLocalMap
import unnamed.mq0
import unnamed.mq1
import unnamed.ng0
import androidx.compose.ui.graphics.vector.ImageVector
import unnamed.pq0
import unnamed.pw0
import unnamed.q27
import unnamed.qq0
import unnamed.qr1
import androidx.compose.ui.layout.MeasurePolicy
import unnamed.rn0
import unnamed.s72
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.t75
import unnamed.u30
import unnamed.ux5
import unnamed.vi0
import unnamed.vj0
import unnamed.we5
import unnamed.yi0
import unnamed.NodeUpdateHelpers
import unnamed.yy1
import unnamed.ze5
import unnamed.*

// Renders one social post card of the social feed list.
class SocialPostItemContent(
	private val items: List<SocialPostItem>,
	private val selectedUserProfileUid: MutableState<Any?>,
	private val isAr: Boolean,
	private val uid: String,
	private val postToReport: MutableState<Any?>,
	private val scope: CoroutineScope,
	private val thakiApi: ThakiApi,
	private val loadSocialData: Function0<Unit>,
	private val activePostForComments: MutableState<Any?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
	// The card is built only when composer.C returns true; otherwise composer.w() is the only
	// call. The 0x6 bits get 4 or 2 from composer.L(itemScope) only when changed has none of them,
	// and the 0x30 bits get 32 or 16 from composer.i(index) in the same way. Example: changed = 0
	// with both calls false gives dirty = 2 or 16 = 18, and 18 and 0x93 = 18, not 146, so C gets
	// true as its second argument. The test equals 146 only when 2, 16 and 128 are set and 1 is
	// clear, and 128 can come only from changed.
	override fun invoke(itemScope: LazyItemScope, index: Int, composer: qq0, changed: Int) {
		var dirty: Int = changed
		if ((changed and 6) == 0) {
			dirty = changed or (if (composer.L(itemScope)) 4 else 2)
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composer.i(index)) 32 else 16)
		}
		if (composer.C(dirty and 1, (dirty and 0x93) != 146)) {
			// items.get throws IndexOutOfBoundsException for an index outside 0 until items.size,
			// so the list must still cover every index this is called with.
			val item: SocialPostItem = items.get(index)
			// This number pairs with the composer.D() at the very end of the built branch, after
			// the last four composer.K() calls.
			composer.M(322025255)
			// Every modifier chain below starts again from this plain Modifier rather than
			// building on cardModifier.
			val modifier = Modifier
			val cardShape: Modifier =
				qr1.g(ux5.f(modifier, 1.0f), we5.a(14.0f))
			// baseColor feeds the nickname, post text, likes count and many vi0.c calls (card,
			// divider, title chip, chip backgrounds), so changing it restyles all of them
			// together.
			val baseColor: Long = vi0.e
			// rectangleShape is the third argument of cz.b wherever qr1.g has already shaped the
			// modifier; the rating and title chips pass a we5.a shape to cz.b instead.
			val rectangleShape = t75.a
			val cardModifier: Modifier =
				s72.n(
					k50.a(
						cz.b(cardShape, vi0.c(0.04f, baseColor), rectangleShape),
						1.0f,
						vi0.c(0.08f, baseColor),
						we5.a(14.0f)
					),
					14.0f
				)
			// The card node is a j60.d policy with e7.a.a and false; its only child is the column
			// opened below.
			val boxPolicy: MeasurePolicy =
				j60.d(
					e7.a.a,
					false
				)
			// Folds the 64-bit value into an Int: for 0x0000000100000002, ushr 32 gives 1, the xor
			// gives 0x0000000100000003, and toInt keeps the low 32 bits, 3. Every node below
			// repeats this step.
			val cardKeyHash: Long = composer.x()
			val cardKey: Int = (cardKeyHash xor (cardKeyHash ushr 32)).toInt()
			val cardLocals: CompositionLocalMap = composer.A()
			val cardMaterialized: Modifier = pq0.c(composer, cardModifier)
			// The one nodeFactory read here is passed to composer.m for all twelve nodes, whether
			// box, column or row.
			val nodeFactory: e.a = mq0.a.b_3
			// Each node opens in the same order: the composer.u() check, s(), then m(nodeFactory)
			// or B() chosen by composer.n(), then d92 calls with f_2 and the policy, e_3 and the
			// locals, the key, and d_3 and the materialized modifier. A new node placed anywhere
			// in the card has to repeat the whole sequence and get its own composer.K().
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) {
				composer.m(nodeFactory)
			} else {
				composer.B()
			}
			d92.g(
				composer,
				mq0.a.f_2,
				boxPolicy
			)
			d92.g(composer, mq0.a.e_3, cardLocals)
			// Only the card node sets its key through d92.c and d92.f; every inner node does it
			// through NodeUpdateHelpers.setKeyHashAndCheck with the same mq0.a.g and mq0.a.h.
			d92.c(composer, cardKey, mq0.a.g)
			d92.f(composer, mq0.a.h)
			d92.g(composer, mq0.a.d_3, cardMaterialized)
			// The column uses bq.d(10.0f) with e7.a.m; columnStart is reused for the name column,
			// which uses bq.d(2.0f) instead.
			val columnArrangement: bq.h =
				bq.d(10.0f)
			val columnStart: u30.a = e7.a.m
			val columnPolicy: MeasurePolicy =
				vj0.a(
					columnArrangement,
					columnStart,
					composer,
					6
				)
			val columnKeyHash: Long = composer.x()
			val columnKey: Int = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
			val columnLocals: CompositionLocalMap = composer.A()
			val columnMaterialized: Modifier = pq0.c(
				composer,
				modifier
			)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) {
				composer.m(nodeFactory)
			} else {
				composer.B()
			}
			d92.g(composer, mq0.a.f_2, columnPolicy)
			d92.g(
				composer,
				mq0.a.e_3,
				columnLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(columnKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(
				composer,
				mq0.a.d_3,
				columnMaterialized
			)
			// Every remember block below compares the value from composer.g() with this one object
			// using ===, so any other stored object is reused as is.
			val empty = qq0.a.a
			var rememberedAuthorFocus: Any? = composer.g()
			if (rememberedAuthorFocus === empty) {
				// Each focus holder starts at false and is created only when the slot equals
				// `empty`. Later passes cast the stored object back to MutableState.
				rememberedAuthorFocus = mq1.k(java.lang.Boolean.FALSE)
				composer.E(rememberedAuthorFocus)
			}
			val authorRowFocused: MutableState<Any?> = rememberedAuthorFocus as MutableState<Any?>
			val headerWidth: Modifier =
				ux5.f(modifier, 1.0f)
			// spaceBetween is shared by the header and footer rows, and centerVertically is passed
			// to every row of the card.
			val spaceBetween: bq.f = bq.g
			val centerVertically: u30.b = e7.a.k
			// ze5.a gets 54 for rows built with bq.d or bq.g, but 48 for the comments and likes
			// chips, which pass rowStart.
			val headerPolicy: MeasurePolicy = ze5.a(
				spaceBetween,
				centerVertically,
				composer,
				54
			)
			val headerKeyHash: Long = composer.x()
			val headerKey: Int = (headerKeyHash xor (headerKeyHash ushr 32)).toInt()
			val headerLocals: CompositionLocalMap = composer.A()
			val headerMaterialized: Modifier = pq0.c(
				composer,
				headerWidth
			)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) {
				composer.m(nodeFactory)
			} else {
				composer.B()
			}
			d92.g(composer, mq0.a.f_2, headerPolicy)
			d92.g(
				composer,
				mq0.a.e_3,
				headerLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(headerKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(
				composer,
				mq0.a.d_3,
				headerMaterialized
			)
			val authorArrangement: bq.h =
				bq.d(10.0f)
			val authorShape: Modifier = qr1.g(
				modifier,
				we5.a(8.0f)
			)
			// When isCardHighlighted is true, vi0.c gets 0.25f and yi0.d(4294933248L); otherwise
			// vi0.i is used. The same literal also colors the avatar, the initial, the title text
			// and the comments and likes chips.
			val authorBackground: Long = if (isCardHighlighted(authorRowFocused)) {
				vi0.c(
					0.25f,
					yi0.d(
						4294933248L
					)
				)
			} else {
				vi0.i
			}
			val authorBackgroundModifier: Modifier =
				cz.b(authorShape, authorBackground, rectangleShape)
			var rememberedFocusChange: Any? = composer.g()
			if (rememberedFocusChange === empty) {
				// authorFocusHandler is built once, around the authorRowFocused holder that was
				// itself created once, so the action and the highlight check always share one
				// holder.
				rememberedFocusChange = authorFocusHandler(authorRowFocused)
				composer.E(rememberedFocusChange)
			}
			// The chain order is background, then the remembered handler through s72.l, then ng0.b
			// with the select action, then s72.o with 6.0f and 4.0f.
			val authorFocusModifier: Modifier = s72.l(authorBackgroundModifier, rememberedFocusChange as Function1<Any?, Any?>)
			// composer.l(item) is called on every pass; when it is true, SelectPostAction is
			// rebuilt so it holds the item now at this index. Without this check the stored action
			// would keep the item it was first built with, while the focus handler above is built
			// only in the empty case.
			val itemChanged: Boolean = composer.l(item)
			var rememberedSelectPost: Any? = composer.g()
			if (itemChanged || rememberedSelectPost === empty) {
				rememberedSelectPost = SelectPostAction(item, selectedUserProfileUid)
				composer.E(rememberedSelectPost)
			}
			// ng0.b gets false, null, the action and 15, the same pattern used for the comments
			// and likes chips.
			val authorModifier: Modifier = s72.o(
				ng0.b(authorFocusModifier, false, null, rememberedSelectPost as Function0<Unit>, 15),
				6.0f,
				4.0f
			)
			val authorPolicy: MeasurePolicy = ze5.a(
				authorArrangement,
				centerVertically,
				composer,
				54
			)
			val authorKeyHash: Long = composer.x()
			val authorKey: Int = (authorKeyHash xor (authorKeyHash ushr 32)).toInt()
			val authorLocals: CompositionLocalMap = composer.A()
			val authorMaterialized: Modifier = pq0.c(composer, authorModifier)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) composer.m(nodeFactory) else composer.B()
			d92.g(composer, mq0.a.f_2, authorPolicy)
			d92.g(
				composer,
				mq0.a.e_3,
				authorLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(authorKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(composer, mq0.a.d_3, authorMaterialized)
			// The avatar is ux5.q(40.0f) shaped by qr1.g with we5.a, over vi0.c(0.15f) of the
			// shared literal; its j60.d policy uses e7.a.e where the card uses e7.a.a.
			val avatarModifier: Modifier = cz.b(
				qr1.g(ux5.q(modifier, 40.0f), we5.a),
				vi0.c(
					0.15f,
					yi0.d(
						4294933248L
					)
				),
				rectangleShape
			)
			val avatarPolicy: MeasurePolicy =
				j60.d(
					e7.a.e,
					false
				)
			val avatarKeyHash: Long = composer.x()
			val avatarKey: Int = (avatarKeyHash xor (avatarKeyHash ushr 32)).toInt()
			val avatarLocals: CompositionLocalMap = composer.A()
			val avatarMaterialized: Modifier = pq0.c(
				composer,
				avatarModifier
			)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) composer.m(nodeFactory) else composer.B()
			d92.g(composer, mq0.a.f_2, avatarPolicy)
			d92.g(composer, mq0.a.e_3, avatarLocals)
			NodeUpdateHelpers.setKeyHashAndCheck(avatarKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(composer, mq0.a.d_3, avatarMaterialized)
			val authorAvatar: String? =
				item.authorAvatar
			// A null avatar and an empty string both take the initial-letter branch, and only a
			// non-empty string reaches jx5.a; each branch has its own composer.M number and its
			// own composer.D().
			if (authorAvatar == null || authorAvatar.length == 0) {
				composer.M(879110974)
				val nickname: String =
					item.authorNickname
				val firstLetter: String =
					j56.T(
						1,
						nickname
					)
				// Locale.ROOT makes the uppercase mapping the same in every device language; under
				// a Turkish locale, for example, "i" would become "İ" rather than "I".
				val upperCase: String =
					firstLetter.toUpperCase(Locale.ROOT)
				TextKt.Text__4IGK_g(
					upperCase,
					null,
					yi0.d(
						4294933248L
					),
					d.e(
						16
					),
					null,
					ab2.f,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					0,
					null,
					null,
					composer,
					200064,
					0,
					131026
				)
				composer.D()
			} else {
				composer.M(878504056)
				jx5.a(
					item.authorAvatar,
					null,
					ux5.c,
					null,
					pw0.a.a,
					composer,
					1573296,
					4024
				)
				composer.D()
			}
			// Pairs with the avatar box, so the name column that follows is the avatar's sibling
			// inside the author row.
			composer.K()
			val nameArrangement: bq.h =
				bq.d(2.0f)
			val namePolicy: MeasurePolicy =
				vj0.a(nameArrangement, columnStart, composer, 6)
			val nameKeyHash: Long = composer.x()
			val nameKey: Int = (nameKeyHash xor (nameKeyHash ushr 32)).toInt()
			val nameLocals: CompositionLocalMap = composer.A()
			val nameMaterialized: Modifier = pq0.c(
				composer,
				modifier
			)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) composer.m(nodeFactory) else composer.B()
			d92.g(
				composer,
				mq0.a.f_2,
				namePolicy
			)
			d92.g(
				composer,
				mq0.a.e_3,
				nameLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(nameKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(
				composer,
				mq0.a.d_3,
				nameMaterialized
			)
			TextKt.Text__4IGK_g(
				item.authorNickname,
				null,
				baseColor,
				d.e(
					14
				),
				null,
				ab2.f,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				0,
				null,
				null,
				composer,
				200064,
				0,
				131026
			)
			// The date is formatted with the same isAr flag that picks the comments label below.
			TextKt.Text__4IGK_g(
				formatSocialDate(
					item.createdAt,
					isAr
				),
				null,
				vi0.c,
				d.e(
					10
				),
				null,
				null,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				0,
				null,
				null,
				composer,
				3456,
				0,
				131058
			)
			// The first composer.K() pairs with the name column and the second with the author
			// row.
			composer.K()
			composer.K()
			// The actions row, with bq.d(12.0f) between its children, is the second child of the
			// space-between header, after the author row.
			val actionsPolicy: MeasurePolicy = ze5.a(
				bq.d(
					12.0f
				),
				centerVertically,
				composer,
				54
			)
			val actionsKeyHash: Long = composer.x()
			val actionsKey: Int = (actionsKeyHash xor (actionsKeyHash ushr 32)).toInt()
			val actionsLocals: CompositionLocalMap = composer.A()
			val actionsMaterialized: Modifier = pq0.c(
				composer,
				modifier
			)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) composer.m(nodeFactory) else composer.B()
			d92.g(
				composer,
				mq0.a.f_2,
				actionsPolicy
			)
			d92.g(
				composer,
				mq0.a.e_3,
				actionsLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(actionsKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(composer, mq0.a.d_3, actionsMaterialized)
			// A null rating gives an empty branch, composer.M(195480615) then composer.D(). Any
			// non-null value, zero included, shows the chip with rating.toString().
			if (item.rating != null) {
				composer.M(
					221415959
				)
				val ratingArrangement: bq.h =
					bq.d(3.0f)
				val ratingBackground: Modifier = cz.b(
					modifier,
					vi0.c(
						0.15f,
						yi0.d(
							4294958848L
						)
					),
					we5.a(4.0f)
				)
				// s72.o gets 6.0f and 2.0f after the background, the same order the author chip
				// uses with 6.0f and 4.0f.
				val ratingModifier: Modifier =
					s72.o(ratingBackground, 6.0f, 2.0f)
				val ratingPolicy: MeasurePolicy =
					ze5.a(
						ratingArrangement,
						centerVertically,
						composer,
						54
					)
				val ratingKeyHash: Long = composer.x()
				val ratingKey: Int = (ratingKeyHash xor (ratingKeyHash ushr 32)).toInt()
				val ratingLocals: CompositionLocalMap = composer.A()
				val ratingMaterialized: Modifier =
					pq0.c(
						composer,
						ratingModifier
					)
				if (composer.u() == null) {
					i51.c()
				}
				composer.s()
				if (composer.n()) composer.m(nodeFactory) else composer.B()
				d92.g(composer, mq0.a.f_2, ratingPolicy)
				d92.g(
					composer,
					mq0.a.e_3,
					ratingLocals
				)
				NodeUpdateHelpers.setKeyHashAndCheck(ratingKey, composer, mq0.a.g, composer, mq0.a.h)
				d92.g(
					composer,
					mq0.a.d_3,
					ratingMaterialized
				)
				// The star icon and the rating text use yi0.d(4294958848L), which also colors the
				// rating background (at 0.15f) and the title icon.
				val starIcon: ImageVector = g26.a()
				IconKt.Icon_ww6aTOc_3(
					starIcon,
					null,
					ux5.q(
						modifier,
						12.0f
					),
					yi0.d(
						4294958848L
					),
					composer,
					3504,
					0
				)
				TextKt.Text__4IGK_g(
					item.rating.toString(),
					null,
					yi0.d(
						4294958848L
					),
					d.e(
						12
					),
					null,
					ab2.f,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					0,
					null,
					null,
					composer,
					200064,
					0,
					131026
				)
				// composer.K() pairs with the rating row and composer.D() with
				// composer.M(221415959).
				composer.K()
				composer.D()
			} else {
				composer.M(195480615)
				composer.D()
			}
			// An empty uid never shows the report button, whatever the comparison gives, because `&&`
			// stops at the length check.
			if (uid.length > 0 && uid != item.authorUid) {
				composer.M(
					222684510
				)
				var rememberedReportFocus: Any? = composer.g()
				if (rememberedReportFocus === empty) {
					rememberedReportFocus = mq1.k(java.lang.Boolean.FALSE)
					composer.E(rememberedReportFocus)
				}
				// This one holder is handed to both reportFocusHandler and ReportIconContent, so
				// both work on the same value.
				val reportDismissAction: MutableState<Any?> = rememberedReportFocus as MutableState<Any?>
				// As with the select action, the report action is rebuilt whenever
				// composer.l(item) is true, while the report holder and reportFocusHandler are
				// built only in the empty case.
				val reportItemChanged: Boolean = composer.l(item)
				var rememberedReport: Any? = composer.g()
				if (reportItemChanged || rememberedReport === empty) {
					rememberedReport = ReportPostAction(
						item,
						postToReport
					)
					composer.E(rememberedReport)
				}
				val onReport: Function0<Unit> = rememberedReport as Function0<Unit>
				val reportSize: Modifier = ux5.q(
					modifier,
					28.0f
				)
				var rememberedDismiss: Any? = composer.g()
				if (rememberedDismiss === empty) {
					rememberedDismiss = reportFocusHandler(
						reportDismissAction
					)
					composer.E(rememberedDismiss)
				}
				// IconButton gets onReport as its click, reportSize with the remembered handler
				// added by s72.l, false, two nulls, and content from rn0.c wrapping
				// ReportIconContent.
				IconButtonKt.IconButton(
					onReport,
					s72.l(
						reportSize,
						rememberedDismiss as Function1<Any?, Any?>
					),
					false,
					null,
					null,
					rn0.c(
						-1742249300,
						ReportIconContent(
							reportDismissAction
						),
						composer
					),
					composer,
					196608,
					28
				)
			} else {
				// When uid is empty or equals item.authorUid, no holder or action is made and
				// composer.M(195480615) is called, the number the null-rating branch also uses;
				// the composer.D() after the if serves both branches.
				composer.M(195480615)
			}
			composer.D()
			// These pair with the actions row and then the header row.
			composer.K()
			composer.K()
			val contentTitle: String? = item.contentTitle
			// A null or empty contentTitle skips the whole title row; only composer.M(-527961656)
			// runs before the shared composer.D() below.
			if (contentTitle == null || contentTitle.length == 0) {
				composer.M(-527961656)
			} else {
				composer.M(
					-499149543
				)
				val titleArrangement: bq.h =
					bq.d(6.0f)
				// The title chip is vi0.c(0.06f, baseColor) with a we5.a(6.0f) shape, padded by
				// s72.o with 10.0f and 4.0f.
				val titleModifier: Modifier = s72.o(
					cz.b(modifier, vi0.c(0.06f, baseColor), we5.a(6.0f)),
					10.0f,
					4.0f
				)
				val titlePolicy: MeasurePolicy = ze5.a(
					titleArrangement,
					centerVertically,
					composer,
					54
				)
				val titleKeyHash: Long = composer.x()
				val titleKey: Int = (titleKeyHash xor (titleKeyHash ushr 32)).toInt()
				val titleLocals: CompositionLocalMap = composer.A()
				val titleMaterialized: Modifier =
					pq0.c(
						composer,
						titleModifier
					)
				if (composer.u() == null) {
					i51.c()
				}
				composer.s()
				if (composer.n()) composer.m(nodeFactory) else composer.B()
				d92.g(
					composer,
					mq0.a.f_2,
					titlePolicy
				)
				d92.g(composer, mq0.a.e_3, titleLocals)
				NodeUpdateHelpers.setKeyHashAndCheck(titleKey, composer, mq0.a.g, composer, mq0.a.h)
				d92.g(
					composer,
					mq0.a.d_3,
					titleMaterialized
				)
				// Only a contentType exactly equal (==) to "vod" gets the a44 icon; every
				// other value gets q27.
				val contentIcon: ImageVector =
					if (item.contentType == "vod") {
						a44.a()
					} else {
						q27.a()
					}
				IconKt.Icon_ww6aTOc_3(
					contentIcon,
					null,
					ux5.q(
						modifier,
						14.0f
					),
					yi0.d(
						4294958848L
					),
					composer,
					3504,
					0
				)
				TextKt.Text__4IGK_g(
					item.contentTitle,
					null,
					yi0.d(
						4294933248L
					),
					d.e(
						12
					),
					null,
					ab2.f,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					0,
					null,
					null,
					composer,
					200064,
					0,
					131026
				)
				// Pairs with the title row, inside the non-empty branch only.
				composer.K()
			}
			composer.D()
			// The post text is the only Text given a second d.e value, 20, in the slot material3
			// Text uses for line height. An empty contentText still emits this Text.
			TextKt.Text__4IGK_g(
				item.contentText,
				null,
				vi0.c(
					0.95f,
					baseColor
				),
				d.e(
					14
				),
				null,
				null,
				null,
				0L,
				null,
				null,
				d.e(
					20
				),
				0,
				false,
				0,
				0,
				null,
				null,
				composer,
				3456,
				6,
				130034
			)
			// The divider uses vi0.c(0.08f, baseColor), the same value as the card's border.
			DividerKt.HorizontalDivider_9IZ8Weo(
				null,
				0.0f,
				vi0.c(
					0.08f,
					baseColor
				),
				composer,
				384,
				3
			)
			// Like the header, the footer row uses spaceBetween, here with the comments chip first
			// and the likes chip second.
			val footerWidth: Modifier = ux5.f(modifier, 1.0f)
			val footerPolicy: MeasurePolicy = ze5.a(
				spaceBetween,
				centerVertically,
				composer,
				54
			)
			val footerKeyHash: Long = composer.x()
			val footerKey: Int = (footerKeyHash xor (footerKeyHash ushr 32)).toInt()
			val footerLocals: CompositionLocalMap = composer.A()
			val footerMaterialized: Modifier =
				pq0.c(
					composer,
					footerWidth
				)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) {
				composer.m(nodeFactory)
			} else {
				composer.B()
			}
			d92.g(composer, mq0.a.f_2, footerPolicy)
			d92.g(
				composer,
				mq0.a.e_3,
				footerLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(footerKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(
				composer,
				mq0.a.d_3,
				footerMaterialized
			)
			// isCommentsOpen(commentsFocused) is called five times, for the background, border
			// width, border color, icon tint and label tint, so one change to the holder restyles
			// the whole chip.
			var rememberedCommentsFocus: Any? = composer.g()
			if (rememberedCommentsFocus === empty) {
				rememberedCommentsFocus = mq1.k(java.lang.Boolean.FALSE)
				composer.E(rememberedCommentsFocus)
			}
			val commentsFocused: MutableState<Any?> = rememberedCommentsFocus as MutableState<Any?>
			val commentsBackground: Modifier = cz.b(
				qr1.g(
					modifier,
					we5.a(6.0f)
				),
				if (isCommentsOpen(commentsFocused)) vi0.c(
					0.3f,
					yi0.d(4294933248L)
				) else vi0.c(
					0.05f,
					baseColor
				),
				rectangleShape
			)
			// When isCommentsOpen is true, the border is 1.0f in the shared literal color;
			// otherwise it is 0.0f wide with vi0.i.
			val commentsBorder: Modifier = k50.a(
				commentsBackground,
				if (isCommentsOpen(commentsFocused)) 1.0f else 0.0f,
				if (isCommentsOpen(commentsFocused)) yi0.d(
					4294933248L
				) else vi0.i,
				we5.a(
					6.0f
				)
			)
			var rememberedCommentsFocusChange: Any? = composer.g()
			if (rememberedCommentsFocusChange === empty) {
				rememberedCommentsFocusChange = commentFocusHandler(commentsFocused)
				composer.E(rememberedCommentsFocusChange)
			}
			val commentsFocusModifier: Modifier = s72.l(
				commentsBorder,
				rememberedCommentsFocusChange as Function1<Any?, Any?>
			)
			// Only OpenCommentsAction depends on item; the holder and commentFocusHandler are
			// built only in the empty case.
			val commentsItemChanged: Boolean = composer.l(item)
			var rememberedOpenComments: Any? = composer.g()
			if (commentsItemChanged || rememberedOpenComments === empty) {
				rememberedOpenComments = OpenCommentsAction(
					item,
					activePostForComments
				)
				composer.E(rememberedOpenComments)
			}
			val commentsModifier: Modifier = s72.o(
				ng0.b(commentsFocusModifier, false, null, rememberedOpenComments as Function0<Unit>, 15),
				10.0f,
				6.0f
			)
			// The two chips pass rowStart and 48 where other rows pass a bq.d or bq.g value and
			// 54; between icon and text each chip has a yy1.a call with ux5.u.
			val rowStart: bq.i = bq.a
			val commentsPolicy: MeasurePolicy = ze5.a(
				rowStart,
				centerVertically,
				composer,
				48
			)
			val commentsKeyHash: Long = composer.x()
			val commentsKey: Int = (commentsKeyHash xor (commentsKeyHash ushr 32)).toInt()
			val commentsLocals: CompositionLocalMap = composer.A()
			val commentsMaterialized: Modifier =
				pq0.c(
					composer,
					commentsModifier
				)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) composer.m(nodeFactory) else composer.B()
			d92.g(composer, mq0.a.f_2, commentsPolicy)
			d92.g(
				composer,
				mq0.a.e_3,
				commentsLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(commentsKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(composer, mq0.a.d_3, commentsMaterialized)
			val commentsIcon: ImageVector = jk0.a()
			// When isCommentsOpen is true, icon and label both take baseColor; otherwise the icon
			// uses the shared literal and the label uses vi0.c.
			val tint: Long = if (isCommentsOpen(commentsFocused)) {
				baseColor
			} else {
				yi0.d(
					4294933248L
				)
			}
			IconKt.Icon_ww6aTOc_3(
				commentsIcon,
				null,
				ux5.q(
					modifier,
					16.0f
				),
				tint,
				composer,
				432,
				0
			)
			yy1.a(
				composer,
				ux5.u(modifier, 6.0f)
			)
			// isAr only picks between two fixed labels, so every language other than Arabic gets
			// the English one.
			val text: String =
				if (isAr) {
					"التعليقات والردود"
				} else {
					"Comments & Replies"
				}
			val commentsLabelTint: Long = if (isCommentsOpen(commentsFocused)) {
				baseColor
			} else {
				vi0.c
			}
			TextKt.Text__4IGK_g(
				text,
				null,
				commentsLabelTint,
				d.e(
					12
				),
				null,
				ab2.d,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				0,
				null,
				null,
				composer,
				199680,
				0,
				131026
			)
			composer.K()
			var rememberedRepliesFocus: Any? = composer.g()
			if (rememberedRepliesFocus === empty) {
				rememberedRepliesFocus = mq1.k(java.lang.Boolean.FALSE)
				composer.E(rememberedRepliesFocus)
			}
			// repliesFocused drives the likes chip: its background, its border and
			// likeFocusHandler all read it, while a click runs LikePostAction.
			val repliesFocused: MutableState<Any?> = rememberedRepliesFocus as MutableState<Any?>
			val likesBackground: Modifier = cz.b(
				qr1.g(
					modifier,
					we5.a(
						6.0f
					)
				),
				if (isRepliesOpen(repliesFocused)) vi0.c(
					0.3f,
					yi0.d(4294933248L)
				) else vi0.c(
					0.05f,
					baseColor
				),
				rectangleShape
			)
			val likesBorder: Modifier = k50.a(
				likesBackground,
				if (isRepliesOpen(repliesFocused)) 1.0f else 0.0f,
				if (isRepliesOpen(repliesFocused)) yi0.d(
					4294933248L
				) else vi0.i,
				we5.a(
					6.0f
				)
			)
			var rememberedRepliesFocusChange: Any? = composer.g()
			if (rememberedRepliesFocusChange === empty) {
				rememberedRepliesFocusChange = likeFocusHandler(repliesFocused)
				composer.E(rememberedRepliesFocusChange)
			}
			val likesFocusModifier: Modifier =
				s72.l(
					likesBorder,
					rememberedRepliesFocusChange as Function1<Any?, Any?>
				)
			// Kotlin's or on Boolean does not short-circuit, so all five checks run on every pass,
			// and a true from any of them rebuilds LikePostAction with the current scope,
			// thakiApi, uid, item and loadSocialData. uid and loadSocialData go through
			// composer.L, the rest through composer.l.
			val likeInputsChanged: Boolean = composer.l(scope) or composer.l(thakiApi) or composer.L(uid) or
				composer.l(item) or composer.L(loadSocialData)
			var rememberedLike: Any? = composer.g()
			if (likeInputsChanged || rememberedLike === empty) {
				val likeAction = LikePostAction(
					scope,
					thakiApi,
					uid,
					item,
					loadSocialData
				)
				composer.E(likeAction)
				rememberedLike = likeAction
			}
			val likesModifier: Modifier =
				s72.o(
					ng0.b(likesFocusModifier, false, null, rememberedLike as Function0<Unit>, 15),
					10.0f,
					6.0f
				)
			val likesPolicy: MeasurePolicy = ze5.a(
				rowStart,
				centerVertically,
				composer,
				48
			)
			val likesKeyHash: Long = composer.x()
			val likesKey: Int = (likesKeyHash xor (likesKeyHash ushr 32)).toInt()
			val likesLocals: CompositionLocalMap = composer.A()
			val likesMaterialized: Modifier =
				pq0.c(
					composer,
					likesModifier
				)
			if (composer.u() == null) {
				i51.c()
			}
			composer.s()
			if (composer.n()) composer.m(nodeFactory) else composer.B()
			d92.g(composer, mq0.a.f_2, likesPolicy)
			d92.g(
				composer,
				mq0.a.e_3,
				likesLocals
			)
			NodeUpdateHelpers.setKeyHashAndCheck(likesKey, composer, mq0.a.g, composer, mq0.a.h)
			d92.g(composer, mq0.a.d_3, likesMaterialized)
			// Unlike the comments chip, the likes icon keeps vi0.f and the count keeps baseColor
			// whatever isRepliesOpen returns; only the background and border follow
			// repliesFocused.
			val likesIcon: ImageVector = hz1.a()
			val likesTint: Long = vi0.f
			IconKt.Icon_ww6aTOc_3(
				likesIcon,
				null,
				ux5.q(
					modifier,
					16.0f
				),
				likesTint,
				composer,
				3504,
				0
			)
			yy1.a(
				composer,
				ux5.u(modifier, 4.0f)
			)
			// likesCount is shown by plain toString(), with no grouping or short form, so 12345
			// shows as "12345".
			TextKt.Text__4IGK_g(
				item.likesCount.toString(),
				null,
				baseColor,
				d.e(
					12
				),
				null,
				ab2.f,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				0,
				null,
				null,
				composer,
				200064,
				0,
				131026
			)
			// These four pair, in order, with the likes row, the footer row, the column and the
			// card box; composer.D() then pairs with composer.M(322025255).
			composer.K()
			composer.K()
			composer.K()
			composer.K()
			composer.D()
		} else {
			// Nothing else in this method runs on this path, so no node of the card is emitted.
			composer.w()
		}
	}
}

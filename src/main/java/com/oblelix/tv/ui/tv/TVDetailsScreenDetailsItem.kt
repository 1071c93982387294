/*
 * Emits the details section of the TV details screen in one of two layouts chosen by isWide,
 * passing every call through composer. The JvmName and JvmMultifileClass file annotations place
 * this file's top-level functions in the shared TVDetailsScreenKt facade class, together with any
 * other file that carries the same annotations. The MutableState arguments are read here for
 * labels, colours and visibility, and they are also captured by the click and focus handlers built
 * here. Throughout, each opened node is followed later by exactly one composer.K, and each
 * composer.M by one composer.D, so blocks can only be moved as whole balanced units.
 */
@file:JvmName("TVDetailsScreenKt")
@file:JvmMultifileClass

package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import com.oblelix.tv.data.models.Episode
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.ui.components.TVPosterImageKt
import com.oblelix.tv.util.DownloadManager
import unnamed.a7
import unnamed.ab2
import unnamed.ReviewsCardFocusHandler
import unnamed.bq
import unnamed.TextConcat
import androidx.compose.foundation.layout.RowScope
import unnamed.BackButtonFocusHandler
import unnamed.cz
import unnamed.d
import unnamed.ReviewsCardClick
import androidx.compose.runtime.MutableState
import unnamed.d92
import unnamed.df5
import unnamed.dk3
import unnamed.e7
import unnamed.ek3
import unnamed.gz1
import unnamed.NodeFinalUpdates
import unnamed.hz1
import unnamed.i51
import kotlinx.coroutines.CoroutineScope
import unnamed.ReviewsButtonClick
import unnamed.j60
import unnamed.jk0
import androidx.compose.ui.Modifier
import unnamed.k50
import unnamed.ColumnNodeUpdates
import unnamed.mq0
import unnamed.mq1
import unnamed.ng0
import unnamed.PlayCardFocusHandler
import unnamed.pq0
import unnamed.pw0
import unnamed.RowNodeUpdates
import unnamed.qq0
import unnamed.qr1
import unnamed.TrailerCardFocusHandler
import unnamed.rn0
import unnamed.s72
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ux5
import unnamed.vi0
import unnamed.vj0
import unnamed.vl2
import unnamed.vu4
import unnamed.FavoriteCardFocusHandler
import unnamed.we5
import unnamed.LockCardFocusHandler
import unnamed.yi0
import com.oblelix.tv.data.repository.ContentRepository
import unnamed.yy1
import unnamed.ze5
import unnamed.zh2
import unnamed.zp
import unnamed.*

// Details body: the wide layout uses focusable action cards, the narrow layout plain buttons.
internal fun detailsItemContent(
    isWide: Boolean,
    contentRepository: ContentRepository,
    seriesId: String,
    seasonIndex: Int,
    onSeasonTap: Function5<String, String, Int, String, Int, Unit>,
    episode: Episode?,
    isArabic: Boolean,
    context: Context,
    title: String,
    scope: CoroutineScope,
    api: ThakiApi,
    parentalControlService: ParentalControlService,
    playFocused: MutableState<Boolean>,
    episodeState: MutableState<String>,
    titleState: MutableState<String>,
    playLabel: String,
    playSubtitle: String,
    favoriteFocused: MutableState<Boolean>,
    posterState: MutableState<String>,
    favoriteState: MutableState<Boolean>,
    lockFocused: MutableState<Boolean>,
    lockActionState: MutableState<Boolean>,
    lockedState: MutableState<Boolean>,
    trailerState: MutableState<String?>,
    reviewsFocused: MutableState<Boolean>,
    reviewsState: MutableState<Boolean>,
    onBack: Function0<Unit>,
    backFocused: MutableState<Boolean>,
    ratingState: MutableState<String>,
    directorState: MutableState<String>,
    castState: MutableState<String>,
    storyState: MutableState<String>,
    subscriptionService: SubscriptionService,
    downloadManager: DownloadManager,
    onDownload: Function0<Unit>,
    contentScope: LazyItemScope,
    composer: qq0,
    changed: Int
): Unit {
    // The body runs only when the check on `changed` passes. Otherwise only w is called and
    // nothing is emitted. Both paths return Unit.
    if (composer.C(changed and 1, (changed and 0x11) != 16)) {
        // The gate above receives two values computed from changed. For changed 16 they are 0 and
        // false, since 16 and 0x11 is 16. For changed 17 they are 1 and true, since 17 and 0x11 is
        // 17. For changed 0 they are 0 and true. The values read next come before the isWide split
        // because both layouts use them: contentScale for both posters, rowScope for every zh2.b
        // call, rowAlignment for the rows, and empty for every handler lookup.
        val contentScale = pw0.a.a
        val rowScope = df5.a
        val rowAlignment = e7.a.k
        val modifier = Modifier
        // empty is compared by identity with each value composer.g() returns. A handler is built
        // and handed to composer.E only when that value is identical to empty, or, where keys
        // exist, when a key check returns true. Otherwise the returned value is cast and reused,
        // so the cast must match the type that was handed to composer.E.
        val empty = qq0.a.a
        // isWide picks the layout. Wide builds a row holding a 260-wide column of focusable cards,
        // a details column and the poster. Narrow builds one column with a header, the poster and
        // two rows of buttons.
        if (isWide) {
            // The wide branch opens with this key and ends with the composer.D after the poster,
            // while the narrow branch uses -1860967113. Switching isWide between runs therefore
            // changes the key handed to composer.M as well as the content.
            composer.M(-1881327479)
            // The root row's modifier comes from s72.r over ux5.g(modifier), with 24.0 as the
            // fourth float and 7 as the final Int. The info row later calls s72.r the same way
            // with 8.0.
            val rootModifier = s72.r(ux5.g(modifier), 0.0f, 0.0f, 0.0f, 24.0f, 7)
            val rootPolicy = ze5.a(bq.h(32.0f, true, zp(0)), rowAlignment, composer, 54)
            // Every node gathers four values in this order before it opens: a hash from a7.a over
            // i51.b(composer), locals from composer.A(), a materialized modifier from pq0.c and a
            // factory from mq0.a.b(). All four come from calls on composer, so they are read
            // before composer.s() and are handed to the update calls only after the factory
            // branch.
            val rootHash = a7.a(i51.b(composer))
            val rootLocals = composer.A()
            val rootMaterialized = pq0.c(composer, rootModifier)
            val rootFactory = mq0.a.b()
            // Every node is preceded by this check. If it fails, i51.c runs and a
            // NullPointerException is thrown before any node is created.
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            // composer.s() is reached only after the vl2.b check passes, and it always runs before
            // the n() branch. No node gets composer.m or composer.B() without it.
            composer.s()
            // The factory reaches m only when n() is true; otherwise B is called. This pattern
            // repeats for every node below.
            if (composer.n()) {
                // mq0.a.b() is read before the check, but only composer.m receives it. When n() is
                // false, the factory value goes unused and composer.B() runs instead.
                composer.m(rootFactory)
            } else {
                composer.B()
            }
            // The root row applies its updates as four separate calls.
            // RowNodeUpdates.setPolicyAndLocals receives the policy, locals and hash, and its
            // result goes to d92.c with mq0.a.c(). d92.f then runs with mq0.a.a(), and d92.g sets
            // the materialized modifier under mq0.a.e(). Later rows and columns pass the same kind
            // of result to NodeFinalUpdates.setHashAndModifier instead.
            d92.c(composer, RowNodeUpdates.setPolicyAndLocals(composer, rootPolicy, composer, rootLocals, rootHash), mq0.a.c())
            d92.f(composer, mq0.a.a())
            d92.g(composer, mq0.a.e(), rootMaterialized)
            // bq.h is called here with 12.0 and true, the same call that gives the root row 32.0,
            // the info row 16.0 and both narrow button rows 12.0.
            val buttonsArrangement = bq.h(12.0f, true, zp(0))
            // Every card below is also 260 wide, so the cards fill this column exactly. They are
            // spaced 12 apart.
            val buttonsModifier = ux5.u(modifier, 260.0f)
            val columnAlignment = e7.a.m
            // The button column is given alignment e7.a.m with flag 6. The text column inside each
            // card uses bq.c with the same alignment and flag 0.
            val buttonsPolicy = vj0.a(buttonsArrangement, columnAlignment, composer, 6)
            val buttonsHash = a7.a(i51.b(composer))
            val buttonsLocals = composer.A()
            val buttonsMaterialized = pq0.c(composer, buttonsModifier)
            val buttonsFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(buttonsFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, ColumnNodeUpdates.setPolicyAndLocals(composer, buttonsPolicy, composer, buttonsLocals, buttonsHash), composer, composer, buttonsMaterialized)
            // This is the card shape: 260 by 64 with a corner of 12. Favorite, lock, trailer and
            // reviews repeat it so all cards line up.
            val playShape = qr1.g(ux5.h(ux5.u(modifier, 260.0f), 64.0f), we5.a(12.0f))
            // The background colour switches on the flag in playFocused. The handler attached
            // below is built with that same state object.
            val playBackground = cz.c(if (isPlayCardFocused(playFocused)) yi0.d(4282090230L) else yi0.d(4279183949L), playShape)
            var playFocusHandler: Any? = composer.g()
            // The focus handler is created only when nothing is stored. It has no change keys, so
            // the playFocused it was first built with stays in use.
            if (playFocusHandler === empty) {
                playFocusHandler = PlayCardFocusHandler(1, playFocused)
                composer.E(playFocusHandler)
            }
            // s72.l receives the background first and the focus handler second, and ng0.b then
            // receives this result. The focus handler is therefore always built into the modifier
            // before the click handler is added on top.
            val playFocusable = s72.l(playBackground, playFocusHandler as Function1<Any?, Any?>)
            // The keys are joined with the infix or, which evaluates every operand. All seven
            // composer calls run on every pass, in this order, even after one has returned true.
            // seasonIndex goes through composer.i, isArabic through composer.d, and the repository
            // and context through composer.l, matching the calls used for the same values in the
            // other chains.
            val playChanged = composer.L(seriesId) or composer.l(contentRepository) or composer.i(seasonIndex) or composer.L(onSeasonTap) or composer.L(episode) or composer.d(isArabic) or composer.l(context)
            var playClick: Any? = composer.g()
            // The click handler is rebuilt when nothing is stored yet, or when any captured input
            // has changed: seriesId, contentRepository, seasonIndex, onSeasonTap, episode,
            // isArabic or context. If an input is captured but left out of this list, the handler
            // keeps using its old value. episodeState and titleState are captured without being
            // keyed.
            if (playChanged || playClick === empty) {
                // The lambda hands onPlayCardClick nine values in this order, ending with
                // episodeState and titleState. Any change to that function's parameters must be
                // mirrored here and in the key list above.
                playClick = {
                    onPlayCardClick(seriesId,
                        contentRepository, seasonIndex, onSeasonTap, episode, isArabic, context, episodeState, titleState)
                }
                composer.E(playClick)
            }
            // Here the click handler goes on the focusable background and is padded by 16 and 8.
            // Every card uses the same order.
            val playModifier = s72.o(ng0.b(playFocusable, false, null, playClick as Function0<Unit>, 15), 16.0f, 8.0f)
            // boxAlignment and the false flag given to j60.d are reused by the play, favorite,
            // lock, trailer and reviews boxes, so every card's box policy is built the same way.
            val boxAlignment = e7.a.d
            val playBoxPolicy = j60.d(boxAlignment, false)
            val playBoxHash = a7.a(i51.b(composer))
            val playBoxLocals = composer.A()
            val playBoxMaterialized = pq0.c(composer, playModifier)
            val playBoxFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(playBoxFactory)
            } else {
                composer.B()
            }
            // Box nodes set policy and locals with two d92.g calls, under mq0.a.d() and mq0.a.f(),
            // instead of going through RowNodeUpdates or ColumnNodeUpdates. The hash and modifier
            // then go through NodeFinalUpdates.setHashAndModifier, as they do for the rows.
            d92.g(composer, mq0.a.d(), playBoxPolicy)
            d92.g(composer, mq0.a.f(), playBoxLocals)
            NodeFinalUpdates.setHashAndModifier(composer, playBoxHash, composer, composer, playBoxMaterialized)
            val playRowModifier = ux5.e(modifier)
            // rowArrangement is read once from bq.g. Together with rowAlignment and flag 54, it is
            // reused by the play, favorite, lock, trailer and reviews rows, which keeps all card
            // rows built alike.
            val rowArrangement = bq.g
            val playRowPolicy = ze5.a(rowArrangement, rowAlignment, composer, 54)
            val playRowHash = a7.a(i51.b(composer))
            val playRowLocals = composer.A()
            val playRowMaterialized = pq0.c(composer, playRowModifier)
            val playRowFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(playRowFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, playRowPolicy, composer, playRowLocals, playRowHash), composer, composer, playRowMaterialized)
            // The text column is sized with zh2.b from rowScope and 1.0, the same call the details
            // column and the narrow buttons use. columnArrangement, read next, is reused later by
            // the details column.
            val playTextModifier = zh2.b(rowScope, modifier, 1.0f)
            val columnArrangement = bq.c
            val playTextPolicy = vj0.a(columnArrangement, columnAlignment, composer, 0)
            val playTextHash = a7.a(i51.b(composer))
            val playTextLocals = composer.A()
            val playTextMaterialized = pq0.c(composer, playTextModifier)
            val playTextFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(playTextFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, ColumnNodeUpdates.setPolicyAndLocals(composer, playTextPolicy, composer, playTextLocals, playTextHash), composer, composer, playTextMaterialized)
            // The title and subtitle come in as playLabel and playSubtitle. The subtitle is drawn
            // at 0.7 of the white alpha and size 11.
            TextKt.Text__4IGK_g(playLabel, null, vi0.k.f(), d.e(15), null, ab2.b.a(), null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 200064, 0, 131026)
            // The 2.0 given to ux5.h separates playLabel from playSubtitle. The label gets size 15
            // and the style from ab2.b.a(). The subtitle gets size 11 and no such style, and its
            // final flag argument is 131058 instead of 131026.
            yy1.a(composer, ux5.h(modifier, 2.0f))
            TextKt.Text__4IGK_g(playSubtitle, null, vi0.c(0.7f, vi0.k.f()), d.e(11), null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
            // This K closes the text column, so the icon circle that follows becomes the card
            // row's second child.
            composer.K()
            // The play icon sits in a 28 circle drawn at 0.2 alpha. The icon inside it is 16.
            val iconCircleShape = qr1.g(ux5.q(modifier, 28.0f), we5.c())
            val iconCircle = cz.c(vi0.c(0.2f, vi0.k.f()), iconCircleShape)
            val iconCirclePolicy = j60.d(e7.a.e, false)
            val iconCircleHash = a7.a(i51.b(composer))
            val iconCircleLocals = composer.A()
            val iconCircleMaterialized = pq0.c(composer, iconCircle)
            val iconCircleFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(iconCircleFactory)
            } else {
                composer.B()
            }
            // The icon circle spells out its updates one call at a time: policy and locals through
            // d92.g, the hash through d92.c with mq0.a.c(), then d92.f with mq0.a.a(), and the
            // modifier through d92.g under mq0.a.e(). The root row is the only other node written
            // this way.
            d92.g(composer, mq0.a.d(), iconCirclePolicy)
            d92.g(composer, mq0.a.f(), iconCircleLocals)
            d92.c(composer, iconCircleHash, mq0.a.c())
            d92.f(composer, mq0.a.a())
            d92.g(composer, mq0.a.e(), iconCircleMaterialized)
            val playIcon = vu4.a()
            val playIconTint = vi0.k.f()
            // The play icon is given 16.0 through ux5.q and flag 3504. The favorite icon later
            // uses 24.0 with flag 432, and the lock, trailer and reviews icons use 24.0 with 3504.
            IconKt.Icon_ww6aTOc_3(playIcon, null, ux5.q(modifier, 16.0f), playIconTint, composer, 3504, 0)
            // These three K calls match the icon circle, the play row and the play box opened
            // above. The button column stays open for the next cards.
            composer.K()
            composer.K()
            composer.K()
            val favoriteShape = qr1.g(ux5.h(ux5.u(modifier, 260.0f), 64.0f), we5.a(12.0f))
            // Favorite and lock use the same two colour values for focused and unfocused, and play
            // has its own pair. Reviews combines this unfocused value with the trailer's focused
            // one.
            val favoriteBackground = cz.c(if (isFavoriteCardFocused(favoriteFocused)) yi0.d(4281218888L) else yi0.d(4280166715L), favoriteShape)
            var favoriteFocusHandler: Any? = composer.g()
            if (favoriteFocusHandler === empty) {
                // Argument order differs among the handler classes. FavoriteCardFocusHandler and
                // LockCardFocusHandler take the state first, while PlayCardFocusHandler,
                // TrailerCardFocusHandler, ReviewsCardFocusHandler and BackButtonFocusHandler take
                // the Int first.
                favoriteFocusHandler = FavoriteCardFocusHandler(favoriteFocused, 1)
                composer.E(favoriteFocusHandler)
            }
            val favoriteFocusable = s72.l(favoriteBackground, favoriteFocusHandler as Function1<Any?, Any?>)
            // The wide favorite toggle also takes context and isArabic, so both are keyed here.
            // The narrow toggle keys neither.
            val favoriteChanged = composer.l(contentRepository) or composer.L(seriesId) or composer.i(seasonIndex) or composer.l(context) or composer.d(isArabic) or composer.L(title) or composer.l(scope) or
                composer.l(api)
            // titleState, posterState and favoriteState reach onFavoriteCardClick without being
            // keyed. If a different state object were passed for any of them, the handler would
            // keep the one it captured until one of the eight keys returned true.
            var favoriteClick: Any? = composer.g()
            if (favoriteChanged || favoriteClick === empty) {
                val toggleFavorite: () -> Unit = {
                    onFavoriteCardClick(contentRepository,
                        seriesId, seasonIndex, context, isArabic, title, scope, titleState, posterState, favoriteState, api)
                }
                composer.E(toggleFavorite)
                favoriteClick = toggleFavorite
            }
            val favoriteModifier = s72.o(ng0.b(favoriteFocusable, false, null, favoriteClick as Function0<Unit>, 15), 16.0f, 8.0f)
            val favoriteBoxPolicy = j60.d(boxAlignment, false)
            val favoriteBoxHash = a7.a(i51.b(composer))
            val favoriteBoxLocals = composer.A()
            val favoriteBoxMaterialized = pq0.c(composer, favoriteModifier)
            val favoriteBoxFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(favoriteBoxFactory)
            } else {
                composer.B()
            }
            d92.g(composer, mq0.a.d(), favoriteBoxPolicy)
            d92.g(composer, mq0.a.f(), favoriteBoxLocals)
            NodeFinalUpdates.setHashAndModifier(composer, favoriteBoxHash, composer, composer, favoriteBoxMaterialized)
            val favoriteRowModifier = ux5.e(modifier)
            val favoriteRowPolicy = ze5.a(rowArrangement, rowAlignment, composer, 54)
            val favoriteRowHash = a7.a(i51.b(composer))
            val favoriteRowLocals = composer.A()
            val favoriteRowMaterialized = pq0.c(composer, favoriteRowModifier)
            val favoriteRowFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(favoriteRowFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, favoriteRowPolicy, composer, favoriteRowLocals, favoriteRowHash), composer, composer, favoriteRowMaterialized)
            // The favorite label, icon and tint all switch on favoriteState, so all three change
            // together after a toggle.
            TextKt.Text__4IGK_g(
                if (isDetailsFavorite(favoriteState))
                    (if (isArabic) "\u0645\u0636\u0627\u0641 \u0644\u0644\u0645\u0641\u0636\u0644\u0629" else "Added to Favorites")
                else
                    (if (isArabic) "\u0625\u0636\u0627\u0641\u0629 \u0644\u0644\u0645\u0641\u0636\u0644\u0629" else "Add to Favorites"),
                null, vi0.k.f(), d.e(15), null, ab2.b.a(), null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            val favoriteIcon = if (isDetailsFavorite(favoriteState)) hz1.a() else gz1.a()
            val favoriteTint = if (isDetailsFavorite(favoriteState)) vi0.k.d() else vi0.k.f()
            IconKt.Icon_ww6aTOc_3(favoriteIcon, null, ux5.q(modifier, 24.0f), favoriteTint, composer, 432, 0)
            // These two K calls close the favorite row and box. The lock card then opens inside
            // the same column.
            composer.K()
            composer.K()
            // Lock reuses the favorite card's shape and colour pair. Only the focus state, the
            // handlers and the labels differ.
            val lockShape = qr1.g(ux5.h(ux5.u(modifier, 260.0f), 64.0f), we5.a(12.0f))
            val lockBackground = cz.c(if (isLockCardFocused(lockFocused)) yi0.d(4281218888L) else yi0.d(4280166715L), lockShape)
            var lockFocusHandler: Any? = composer.g()
            if (lockFocusHandler === empty) {
                lockFocusHandler = LockCardFocusHandler(lockFocused, 0)
                composer.E(lockFocusHandler)
            }
            val lockFocusable = s72.l(lockBackground, lockFocusHandler as Function1<Any?, Any?>)
            // Lock keys cover only parentalControlService, context and isArabic. The handler acts
            // on lockActionState, while the label below reads lockedState.
            val lockChanged = composer.l(parentalControlService) or composer.l(context) or composer.d(isArabic)
            var lockClick: Any? = composer.g()
            // Only three keys are checked here. lockActionState is captured unkeyed, so the
            // handler keeps the state object it was built with until a check on
            // parentalControlService, context or isArabic returns true.
            if (lockChanged || lockClick === empty) {
                lockClick = {
                    onLockCardClick(parentalControlService,
                        context, isArabic, lockActionState)
                }
                composer.E(lockClick)
            }
            val lockModifier = s72.o(ng0.b(lockFocusable, false, null, lockClick as Function0<Unit>, 15), 16.0f, 8.0f)
            val lockBoxPolicy = j60.d(boxAlignment, false)
            val lockBoxHash = a7.a(i51.b(composer))
            val lockBoxLocals = composer.A()
            val lockBoxMaterialized = pq0.c(composer, lockModifier)
            val lockBoxFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(lockBoxFactory)
            } else {
                composer.B()
            }
            d92.g(composer, mq0.a.d(), lockBoxPolicy)
            d92.g(composer, mq0.a.f(), lockBoxLocals)
            NodeFinalUpdates.setHashAndModifier(composer, lockBoxHash, composer, composer, lockBoxMaterialized)
            val lockRowModifier = ux5.e(modifier)
            val lockRowPolicy = ze5.a(rowArrangement, rowAlignment, composer, 54)
            val lockRowHash = a7.a(i51.b(composer))
            val lockRowLocals = composer.A()
            val lockRowMaterialized = pq0.c(composer, lockRowModifier)
            val lockRowFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(lockRowFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, lockRowPolicy, composer, lockRowLocals, lockRowHash), composer, composer, lockRowMaterialized)
            TextKt.Text__4IGK_g(
                if (isDetailsLocked(lockedState))
                    (if (isArabic) "\u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0642\u0641\u0644" else "Unlock")
                else
                    (if (isArabic) "\u0642\u0641\u0644" else "Lock"),
                null, vi0.k.f(), d.e(15), null,
                ab2.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                131026)
            // The label and icon offer the opposite of the current lockedState: "Unlock" while
            // locked, "Lock" otherwise.
            val lockIcon = if (isDetailsLocked(lockedState)) ek3.a() else dk3.a()
            val lockTint = vi0.k.f()
            IconKt.Icon_ww6aTOc_3(lockIcon, null, ux5.q(modifier, 24.0f), lockTint, composer, 3504, 0)
            // The lock row and box close here, so the next node opened goes into the button
            // column, either as the trailer card or as the reviews card.
            composer.K()
            composer.K()
            // The URL is read once into trailerUrl, so the null test and the length test see the
            // same value, and the null test lets length be read without a safe call. For example,
            // null or an empty string takes the else key, while a URL of one character or more
            // emits the card.
            val trailerUrl = detailsTrailerUrl(trailerState)
            // The trailer card is emitted only when the trailer URL is neither null nor empty.
            // Each branch opens a group with its own key, and both share the single D call after
            // the if.
            if (trailerUrl != null && trailerUrl.length != 0) {
                composer.M(1882452384)
                var trailerFocusHolder: Any? = composer.g()
                if (trailerFocusHolder === empty) {
                    trailerFocusHolder = mq1.k(false)
                    composer.E(trailerFocusHolder)
                }
                // The trailer's focus flag is created here with false, not passed in. It exists
                // only while the trailer branch runs, and it is kept in the same slot across
                // passes.
                val trailerFocused = trailerFocusHolder as MutableState<Boolean>
                val trailerShape = qr1.g(ux5.h(ux5.u(modifier, 260.0f), 64.0f), we5.a(12.0f))
                // This focused colour value is also used by the focused reviews card, the focused
                // back button and the narrow reviews button.
                val trailerBackground = cz.c(
                    if (isTrailerCardFocused(trailerFocused))
                        yi0.d(4294933248L) else yi0.d(4292441862L), trailerShape)
                var trailerFocusHandler: Any? = composer.g()
                if (trailerFocusHandler === empty) {
                    trailerFocusHandler = TrailerCardFocusHandler(1, trailerFocused)
                    composer.E(trailerFocusHandler)
                }
                val trailerFocusable = s72.l(trailerBackground, trailerFocusHandler as Function1<Any?, Any?>)
                // Only context and isArabic are keyed. trailerState is captured and read inside
                // the handler.
                val trailerChanged = composer.l(context) or composer.d(isArabic)
                var trailerClick: Any? = composer.g()
                // onTrailerCardClick receives trailerState, the state object itself, not the
                // trailerUrl read during this run.
                if (trailerChanged || trailerClick === empty) {
                    trailerClick = {
                        onTrailerCardClick(context,
                            isArabic, trailerState)
                    }
                    composer.E(trailerClick)
                }
                val trailerModifier = s72.o(ng0.b(trailerFocusable, false, null, trailerClick as Function0<Unit>, 15), 16.0f, 8.0f)
                val trailerBoxPolicy = j60.d(boxAlignment, false)
                val trailerBoxHash = a7.a(i51.b(composer))
                val trailerBoxLocals = composer.A()
                val trailerBoxMaterialized = pq0.c(composer, trailerModifier)
                val trailerBoxFactory = mq0.a.b()
                if (!vl2.b(composer.u())) {
                    i51.c()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.n()) {
                    composer.m(trailerBoxFactory)
                } else {
                    composer.B()
                }
                d92.g(composer, mq0.a.d(), trailerBoxPolicy)
                d92.g(composer, mq0.a.f(), trailerBoxLocals)
                NodeFinalUpdates.setHashAndModifier(composer, trailerBoxHash, composer, composer, trailerBoxMaterialized)
                val trailerRowModifier = ux5.e(modifier)
                val trailerRowPolicy = ze5.a(rowArrangement, rowAlignment, composer, 54)
                val trailerRowHash = a7.a(i51.b(composer))
                val trailerRowLocals = composer.A()
                val trailerRowMaterialized = pq0.c(composer, trailerRowModifier)
                val trailerRowFactory = mq0.a.b()
                if (!vl2.b(composer.u())) {
                    i51.c()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.n()) {
                    composer.m(trailerRowFactory)
                } else {
                    composer.B()
                }
                NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, trailerRowPolicy, composer, trailerRowLocals, trailerRowHash), composer, composer, trailerRowMaterialized)
                TextKt.Text__4IGK_g(if (isArabic) "\u0627\u0644\u0639\u0631\u0636 \u0627\u0644\u062f\u0639\u0627\u0626\u064a" else "Watch Trailer",
                    null, vi0.k.f(), d.e(15), null, ab2.b.a(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                val trailerIcon = vu4.a()
                val trailerTint = vi0.k.f()
                IconKt.Icon_ww6aTOc_3(trailerIcon, null, ux5.q(modifier, 24.0f), trailerTint, composer, 3504, 0)
                // These two K calls close the trailer row and box inside the trailer group. The
                // nodes opened in this branch are balanced before the shared composer.D.
                composer.K()
                composer.K()
            } else {
                // With no trailer, an empty group is opened under a different key. The D below
                // closes either group.
                composer.M(1855979717)
            }
            composer.D()
            val reviewsShape = qr1.g(ux5.h(ux5.u(modifier, 260.0f), 64.0f), we5.a(12.0f))
            // Reviews uses the same focused colour as the trailer card.
            val reviewsBackground = cz.c(if (isReviewsCardFocused(reviewsFocused)) yi0.d(4294933248L) else yi0.d(4280166715L), reviewsShape)
            var reviewsFocusHandler: Any? = composer.g()
            if (reviewsFocusHandler === empty) {
                reviewsFocusHandler = ReviewsCardFocusHandler(0, reviewsFocused)
                composer.E(reviewsFocusHandler)
            }
            val reviewsFocusable = s72.l(reviewsBackground, reviewsFocusHandler as Function1<Any?, Any?>)
            var reviewsClick: Any? = composer.g()
            // This handler has no change keys. It is built only when the stored value is `empty`,
            // and is then kept for as long as this slot lives. So it must depend on nothing but
            // reviewsState, which is captured when it is created.
            if (reviewsClick === empty) {
                // The wide card uses ReviewsCardClick with the state first and 2 second. The
                // narrow button uses ReviewsButtonClick with 2 first. They are separate classes,
                // so each must be checked when the reviews action changes.
                reviewsClick = ReviewsCardClick(reviewsState, 2)
                composer.E(reviewsClick)
            }
            val reviewsModifier = s72.o(ng0.b(reviewsFocusable, false, null, reviewsClick as Function0<Unit>, 15), 16.0f, 8.0f)
            val reviewsBoxPolicy = j60.d(boxAlignment, false)
            val reviewsBoxHash = a7.a(i51.b(composer))
            val reviewsBoxLocals = composer.A()
            val reviewsBoxMaterialized = pq0.c(composer, reviewsModifier)
            val reviewsBoxFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(reviewsBoxFactory)
            } else {
                composer.B()
            }
            d92.g(composer, mq0.a.d(), reviewsBoxPolicy)
            d92.g(composer, mq0.a.f(), reviewsBoxLocals)
            NodeFinalUpdates.setHashAndModifier(composer, reviewsBoxHash, composer, composer, reviewsBoxMaterialized)
            val reviewsRowModifier = ux5.e(modifier)
            val reviewsRowPolicy = ze5.a(rowArrangement, rowAlignment, composer, 54)
            val reviewsRowHash = a7.a(i51.b(composer))
            val reviewsRowLocals = composer.A()
            val reviewsRowMaterialized = pq0.c(composer, reviewsRowModifier)
            val reviewsRowFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(reviewsRowFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, reviewsRowPolicy, composer, reviewsRowLocals, reviewsRowHash), composer, composer, reviewsRowMaterialized)
            val reviewsLabel = if (isArabic)
                "\u0627\u0644\u062a\u0639\u0644\u064a\u0642\u0627\u062a \u0648\u0627\u0644\u062a\u0642\u064a\u064a\u0645\u0627\u062a"
            else
                "Reviews & Comments"
            TextKt.Text__4IGK_g(reviewsLabel, null, vi0.k.f(), d.e(15), null, ab2.b.a(), null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            // jk0.a() supplies the reviews icon, which is given 24.0 like the other action-card
            // icons.
            val reviewsIcon = jk0.a()
            val reviewsTint = vi0.k.f()
            IconKt.Icon_ww6aTOc_3(reviewsIcon, null, ux5.q(modifier, 24.0f), reviewsTint, composer, 3504, 0)
            composer.K()
            // These close the reviews row and box, then the 260-wide button column, so the details
            // column becomes the next child of the root row.
            composer.K()
            composer.K()
            val detailsModifier = zh2.b(rowScope, modifier, 1.0f)
            // The details column takes weight 1 of the root row, between the buttons and the
            // fixed-size poster.
            val detailsPolicy = vj0.a(columnArrangement, e7.a.o, composer, 48)
            // The details column uses alignment e7.a.o and flag 48, unlike the button column's
            // e7.a.m. It holds the back button, title, info row, optional cast line and story, in
            // that order.
            val detailsHash = a7.a(i51.b(composer))
            val detailsLocals = composer.A()
            val detailsMaterialized = pq0.c(composer, detailsModifier)
            val detailsFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(detailsFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, ColumnNodeUpdates.setPolicyAndLocals(composer, detailsPolicy, composer, detailsLocals, detailsHash), composer, composer, detailsMaterialized)
            // The back button's container colour follows backFocused. Its content colour is fixed.
            val colors: IconButtonColors = IconButtonDefaults.INSTANCE.iconButtonColors_ro_MJ88(
                if (isBackButtonFocused(backFocused)) yi0.d(4294933248L) else vi0.k.e(), vi0.k.f(), 0L, 0L, composer,
                (IconButtonDefaults.`$stable` shl 12) or 0x30, 12)
            // This focus handler has no change keys, so, like the card handlers, it keeps the
            // backFocused it was first built with.
            var backFocusHandler: Any? = composer.g()
            if (backFocusHandler === empty) {
                backFocusHandler = BackButtonFocusHandler(0, backFocused)
                composer.E(backFocusHandler)
            }
            // Only the wide back button gets the focus handler and the backFocused colours. The
            // narrow header passes null for both modifier and colours. Both draw their arrow from
            // DetailsBackArrowLambdas, with getWideBack here and getNarrowBack there.
            IconButtonKt.IconButton(onBack, s72.l(modifier, backFocusHandler as Function1<Any?, Any?>), false, colors, null,
                DetailsBackArrowLambdas.INSTANCE.getWideBack(), composer, 196608, 20)
            yy1.a(composer, ux5.h(modifier, 8.0f))
            // The title reads titleState through detailsName at size 28. The narrow header reads
            // the same state at size 22.
            TextKt.Text__4IGK_g(detailsName(titleState), null, vi0.k.f(), d.e(28), null,
                ab2.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                131026)
            // Spacers of 8.0 and 12.0, given through ux5.h, separate the back button, the title
            // and the info row.
            yy1.a(composer, ux5.h(modifier, 12.0f))
            val infoArrangement = bq.h(16.0f, true, zp(0))
            val infoModifier = s72.r(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7)
            val infoPolicy = ze5.a(infoArrangement, rowAlignment, composer, 54)
            val infoHash = a7.a(i51.b(composer))
            val infoLocals = composer.A()
            val infoMaterialized = pq0.c(composer, infoModifier)
            val infoFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(infoFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, infoPolicy, composer, infoLocals, infoHash), composer, composer, infoMaterialized)
            // A rating line appears only when the text is non-empty and tests unequal
            // against the literal "null". This keeps the word "null" off the screen.
            if (detailsRating(ratingState).length > 0 && detailsRating(ratingState) != "null") {
                composer.M(-519913197)
                // The rating text is the escaped symbol followed by a space and the rating. The
                // narrow layout adds "Rating: " after its symbol.
                TextKt.Text__4IGK_g(TextConcat.concat("\u2605 ", detailsRating(ratingState)), null, yi0.d(4294958848L),
                    d.e(16), null, ab2.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 200064, 0, 131026)
                composer.D()
            } else {
                // Rating closes each branch with its own composer.D, while director and cast close
                // both branches with one D after the if. Either way, exactly one M and one D run
                // for each item on every pass. This else key is shared with the director's else
                // branch.
                composer.M(-553027552)
                composer.D()
            }
            // The director line uses the same rule as the rating: non-empty and not "null". The
            // label prefix follows isArabic.
            if (detailsDirector(directorState).length > 0 && detailsDirector(directorState) != "null") {
                composer.M(-519435022)
                // Director uses colour vi0.k.c() and size 14, without the ab2.b.a() style given to
                // the rating and titles. Its prefix switches on isArabic.
                TextKt.Text__4IGK_g(TextConcat.concat(if (isArabic) "\u0627\u0644\u0645\u062e\u0631\u062c: " else "Director: ",
                    detailsDirector(directorState)), null, vi0.k.c(), d.e(14), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
            } else {
                composer.M(-553027552)
            }
            // Both director branches end at this one D.
            composer.D()
            // This closes the rating and director row, which is spaced 16 apart, so the cast line
            // sits below it.
            composer.K()
            // Cast is shown under the same rule, capped at two lines. The 8-high spacer after it
            // exists only when cast is present.
            if (detailsCast(castState).length > 0 && detailsCast(castState) != "null") {
                composer.M(1790095363)
                TextKt.Text__4IGK_g(TextConcat.concat(if (isArabic) "\u0627\u0644\u0645\u0645\u062b\u0644\u064a\u0646: " else "Cast: ",
                    detailsCast(castState)), null, vi0.k.c(), d.e(14), null, null, null, 0L,
                    null, null, 0L, 2, false, 2, 0, null, null, composer, 3456, 3120, 120818)
                yy1.a(composer, ux5.h(modifier, 8.0f))
            } else {
                composer.M(1756027324)
            }
            composer.D()
            // When the story is empty or "null", the wide layout shows a localized placeholder
            // instead. The text is limited to six lines with a line height of 22.
            TextKt.Text__4IGK_g(
                if (detailsPlot(storyState).length == 0 || detailsPlot(storyState) == "null")
                    (if (isArabic)
                        "\u0644\u0627 \u062a\u0648\u062c\u062f \u0642\u0635\u0629 \u0645\u062a\u0648\u0641\u0631\u0629 \u0644\u0647\u0630\u0627 \u0627\u0644\u0639\u0631\u0636."
                    else
                        "No story available for this show.")
                else
                    detailsPlot(storyState),
                null,
                vi0.k.f(), d.e(14), null, null, null, 0L, null, null, d.e(22), 2, false, 6, 0, null,
                null, composer, 3456, 3126, 119794)
            // This closes the details column. The poster follows as the last child of the root
            // row.
            composer.K()
            // The poster gets its URL from posterState through detailsIconUrl and takes
            // contentRepository as its third argument. contentScale was read before the layout
            // split, so both posters share it.
            val posterUrl = detailsIconUrl(posterState)
            val posterTitle = detailsName(titleState)
            // The poster receives titleState for both its title and its description argument.
            val posterDescription = detailsName(titleState)
            // The wide poster is 200 by 290 with a corner of 16. k50.a is given a width of 3, a
            // colour, and the same 16-corner shape.
            TVPosterImageKt.TVPosterImage(posterUrl, posterTitle, contentRepository,
                k50.a(qr1.g(ux5.r(modifier, 200.0f, 290.0f), we5.a(16.0f)), 3.0f, vi0.k.f(), we5.a(16.0f)),
                posterDescription, contentScale, composer, 196608, 0)
            // This closes the root row. The D after it ends the wide group opened with
            // M(-1881327479).
            composer.K()
            composer.D()
        } else {
            // The narrow root column uses 16.0 spacing and alignment e7.a.n. Its children come in
            // this order: the header row, the poster, the play and download row, the favorite and
            // lock row, the full-width reviews button, then the rating, director and cast lines
            // and the story.
            composer.M(-1860967113)
            val rootModifier = ux5.g(modifier)
            val rootPolicy = vj0.a(bq.h(16.0f, true, zp(0)), e7.a.n, composer, 54)
            val rootHash = a7.a(i51.b(composer))
            val rootLocals = composer.A()
            val rootMaterialized = pq0.c(composer, rootModifier)
            val rootFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(rootFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, ColumnNodeUpdates.setPolicyAndLocals(composer, rootPolicy, composer, rootLocals, rootHash), composer, composer, rootMaterialized)
            val headerModifier = ux5.g(modifier)
            // The header row holds the back button, a 16-wide spacer and the title at size 22.
            val headerPolicy = ze5.a(bq.a, rowAlignment, composer, 48)
            val headerHash = a7.a(i51.b(composer))
            val headerLocals = composer.A()
            val headerMaterialized = pq0.c(composer, headerModifier)
            val headerFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(headerFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, headerPolicy, composer, headerLocals, headerHash), composer, composer, headerMaterialized)
            // The narrow back button takes onBack with a null modifier, null colours and flag 30,
            // so backFocused is not used anywhere in this branch.
            IconButtonKt.IconButton(onBack, null, false, null, null,
                DetailsBackArrowLambdas.INSTANCE.getNarrowBack(), composer, 196608, 30)
            yy1.a(composer, ux5.u(modifier, 16.0f))
            val headerTitle = detailsName(titleState)
            val headerColor = vi0.k.f()
            // Size 22 and the ab2.b.a() style are the header title's only text settings. Its
            // colour comes from vi0.k.f(), as it does for the other main labels.
            val headerSize = d.e(22)
            TextKt.Text__4IGK_g(headerTitle, null, headerColor, headerSize, null, ab2.b.a(), null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 200064, 0, 131026)
            // This K closes the header row, so the poster that follows is a direct child of the
            // root column.
            composer.K()
            val posterUrl = detailsIconUrl(posterState)
            val posterTitle = detailsName(titleState)
            val posterDescription = detailsName(titleState)
            // The narrow poster is 150 by 220 with a corner of 12 and no outline.
            TVPosterImageKt.TVPosterImage(posterUrl, posterTitle, contentRepository, qr1.g(ux5.r(modifier, 150.0f, 220.0f), we5.a(12.0f)), posterDescription, contentScale, composer,
                196608, 0)
            val primaryArrangement = bq.h(12.0f, true, zp(0))
            val primaryModifier = ux5.g(modifier)
            // e7.a.j is read once and shared by both button rows. The wide layout's rowAlignment
            // is not used for them.
            val buttonRowAlignment = e7.a.j
            // Both button rows space children 12 apart. Each button takes weight 1, so the two
            // share the row width equally.
            val primaryPolicy = ze5.a(primaryArrangement, buttonRowAlignment, composer, 6)
            val primaryHash = a7.a(i51.b(composer))
            val primaryLocals = composer.A()
            val primaryMaterialized = pq0.c(composer, primaryModifier)
            val primaryFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(primaryFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, primaryPolicy, composer, primaryLocals, primaryHash), composer, composer, primaryMaterialized)
            // The narrow play handler does not take isArabic or context, so they are not keyed
            // here, unlike the wide card. If a new capture is added, its key must be added to this
            // chain as well.
            val playChanged = composer.L(seriesId) or composer.l(contentRepository) or composer.i(seasonIndex) or composer.L(onSeasonTap) or composer.L(episode)
            var playClick: Any? = composer.g()
            if (playChanged || playClick === empty) {
                // onPlayButtonClick takes seven values, two fewer than the wide onPlayCardClick.
                // Each function must be kept in step with its own key list.
                val play: () -> Unit = {
                    onPlayButtonClick(seriesId,
                        contentRepository, seasonIndex, onSeasonTap, episode, episodeState, titleState)
                }
                composer.E(play)
                playClick = play
            }
            val onPlay = playClick as Function0<Unit>
            val playModifier = zh2.b(rowScope, modifier, 1.0f)
            val defaults = ButtonDefaults.INSTANCE
            // The play button's colour value is the same one the wide play card shows when
            // focused.
            val playColor = yi0.d(4282090230L)
            // This one flag value is reused for the colors of every narrow button.
            val colorsChanged = (ButtonDefaults.`$stable` shl 12) or 6
            // Each button's content is wrapped by rn0.c under its own Int key, and the lambda only
            // forwards its RowScope, composer and flags to a label function. playButtonLabel
            // receives playLabel, and playSubtitle is not shown in this layout. The final flag is
            // 805306368 for every button except reviews, which passes 805306422.
            ButtonKt.Button(onPlay, playModifier, false, null, defaults.buttonColors_ro_MJ88(playColor, 0L, 0L, 0L, composer, colorsChanged, 14), null,
                null, null, null,
                rn0.c(525375149,
                    { buttonScope: RowScope, buttonComposer: qq0, buttonChanged: Int ->
                        playButtonLabel(playLabel,
                            buttonScope, buttonComposer, buttonChanged)
                    }, composer), composer, 805306368, 492)
            // The download handler is rebuilt when any of these eight captured inputs changes.
            // episodeState, titleState and posterState are captured without being keyed.
            val downloadChanged = composer.l(subscriptionService) or composer.L(seriesId) or composer.l(contentRepository) or composer.i(seasonIndex) or composer.l(downloadManager) or composer.l(context) or
                composer.d(isArabic) or composer.L(onDownload)
            var downloadClick: Any? = composer.g()
            if (downloadChanged || downloadClick === empty) {
                val download: () -> Unit = {
                    // The download handler takes subscriptionService and downloadManager, which
                    // the wide layout never captures. Download exists only in the narrow layout.
                    `TVDetailsScreen$lambda$184$lambda$183$lambda$182$lambda$171$lambda$170$lambda$159$lambda$157$lambda$156`(subscriptionService,
                        seriesId, contentRepository, seasonIndex, downloadManager, context, isArabic, onDownload, episodeState, titleState, posterState)
                }
                composer.E(download)
                downloadClick = download
            }
            // Download, favorite and lock share one colour value, while play and reviews each have
            // their own. The download label receives only isArabic.
            ButtonKt.Button(downloadClick as Function0<Unit>, zh2.b(rowScope, modifier, 1.0f), false, null,
                defaults.buttonColors_ro_MJ88(yi0.d(4281153352L), 0L, 0L, 0L, composer, colorsChanged, 14), null, null, null,
                null,
                rn0.c(722966102,
                    { buttonScope: RowScope, buttonComposer: qq0, buttonChanged: Int ->
                        `TVDetailsScreen$lambda$184$lambda$183$lambda$182$lambda$171$lambda$170$lambda$159$lambda$158`(isArabic,
                            buttonScope, buttonComposer, buttonChanged)
                    }, composer), composer, 805306368, 492)
            // This K closes the play and download row. The second row opens next with the same
            // spacing, alignment and flag 6.
            composer.K()
            val secondaryArrangement = bq.h(12.0f, true, zp(0))
            val secondaryModifier = ux5.g(modifier)
            val secondaryPolicy = ze5.a(secondaryArrangement, buttonRowAlignment, composer, 6)
            val secondaryHash = a7.a(i51.b(composer))
            val secondaryLocals = composer.A()
            val secondaryMaterialized = pq0.c(composer, secondaryModifier)
            val secondaryFactory = mq0.a.b()
            if (!vl2.b(composer.u())) {
                i51.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.m(secondaryFactory)
            } else {
                composer.B()
            }
            NodeFinalUpdates.setHashAndModifier(composer, RowNodeUpdates.setPolicyAndLocals(composer, secondaryPolicy, composer, secondaryLocals, secondaryHash), composer, composer, secondaryMaterialized)
            // The narrow favorite handler receives nine values, including title, scope and api. As
            // in the wide card, the three MutableState values go in unkeyed.
            val favoriteChanged = composer.l(contentRepository) or composer.L(seriesId) or composer.i(seasonIndex) or composer.L(title) or composer.l(scope) or composer.l(api)
            var favoriteClick: Any? = composer.g()
            if (favoriteChanged || favoriteClick === empty) {
                val toggleFavorite: () -> Unit = {
                    onFavoriteButtonClick(contentRepository,
                        seriesId, seasonIndex, title, scope, titleState, posterState, favoriteState, api)
                }
                composer.E(toggleFavorite)
                favoriteClick = toggleFavorite
            }
            // favoriteButtonLabel receives favoriteState itself, not a value read here.
            ButtonKt.Button(favoriteClick as Function0<Unit>, zh2.b(rowScope, modifier, 1.0f), false, null,
                defaults.buttonColors_ro_MJ88(yi0.d(4281153352L), 0L, 0L, 0L, composer, colorsChanged, 14), null, null, null,
                null,
                rn0.c(2088472204,
                    { buttonScope: RowScope, buttonComposer: qq0, buttonChanged: Int ->
                        favoriteButtonLabel(isArabic,
                            favoriteState, buttonScope, buttonComposer, buttonChanged)
                    }, composer), composer, 805306368, 492)
            // The lock handler is keyed on the same three values as the wide card and receives
            // lockActionState, while lockButtonLabel is handed lockedState.
            val lockChanged = composer.l(parentalControlService) or composer.l(context) or composer.d(isArabic)
            var lockClick: Any? = composer.g()
            if (lockChanged || lockClick === empty) {
                lockClick = {
                    onLockButtonClick(parentalControlService,
                        context, isArabic, lockActionState)
                }
                composer.E(lockClick)
            }
            ButtonKt.Button(lockClick as Function0<Unit>, zh2.b(rowScope, modifier, 1.0f), false, null,
                defaults.buttonColors_ro_MJ88(yi0.d(4281153352L), 0L, 0L, 0L, composer, colorsChanged, 14), null, null, null,
                null,
                rn0.c(-2008904139,
                    { buttonScope: RowScope, buttonComposer: qq0, buttonChanged: Int ->
                        lockButtonLabel(isArabic,
                            lockedState, buttonScope, buttonComposer, buttonChanged)
                    }, composer), composer, 805306368, 492)
            // After this K, the reviews button is a direct child of the root column. It is given
            // ux5.g(modifier) instead of the zh2.b call the row buttons use.
            composer.K()
            var reviewsClick: Any? = composer.g()
            // Same rule as the wide reviews card: there are no change keys, so the ReviewsButtonClick handler is
            // built once and keeps the reviewsState it was given.
            if (reviewsClick === empty) {
                reviewsClick = ReviewsButtonClick(2, reviewsState)
                composer.E(reviewsClick)
            }
            // The reviews button gets its own full row below the two weighted rows.
            ButtonKt.Button(reviewsClick as Function0<Unit>, ux5.g(modifier), false, null,
                defaults.buttonColors_ro_MJ88(yi0.d(4294933248L), 0L, 0L, 0L, composer, colorsChanged, 14), null, null, null,
                null,
                rn0.c(2095062504,
                    { buttonScope: RowScope, buttonComposer: qq0, buttonChanged: Int ->
                        reviewsButtonLabel(isArabic,
                            buttonScope, buttonComposer, buttonChanged)
                    }, composer), composer, 805306422, 492)
            // The narrow rating uses the same test as the wide one. For example, "8.1" is shown
            // after the symbol and "Rating: ", while "" and "null" are skipped. The comparison is
            // case-sensitive, so "NULL" would still be shown.
            if (detailsRating(ratingState).length > 0 && detailsRating(ratingState) != "null") {
                composer.M(25660959)
                TextKt.Text__4IGK_g(TextConcat.concat("\u2605 Rating: ", detailsRating(ratingState)), null,
                    yi0.d(4294958848L), d.e(16), null, ab2.b.a(), null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 200064, 0, 131026)
            } else {
                // All three narrow else branches open key -18979382. Each is closed by its D
                // before the next if starts, so the same key is never open twice at once.
                composer.M(-18979382)
            }
            // This D closes whichever rating group was opened, so the director check starts with
            // no rating group open.
            composer.D()
            if (detailsDirector(directorState).length > 0 && detailsDirector(directorState) != "null") {
                composer.M(25907037)
                TextKt.Text__4IGK_g(TextConcat.concat("Director: ", detailsDirector(directorState)), null, vi0.k.c(),
                    d.e(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0,
                    131058)
            } else {
                composer.M(-18979382)
            }
            composer.D()
            if (detailsCast(castState).length > 0 && detailsCast(castState) != "null") {
                composer.M(26117589)
                TextKt.Text__4IGK_g(TextConcat.concat("Cast: ", detailsCast(castState)), null, vi0.k.c(),
                    d.e(14), null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 3456, 3120,
                    120818)
            } else {
                composer.M(-18979382)
            }
            composer.D()
            // The narrow story text is shown exactly as read from storyState, with a line height
            // of 22 and no placeholder.
            TextKt.Text__4IGK_g(detailsPlot(storyState), null, vi0.k.f(), d.e(14), null, null, null,
                0L, null, null, d.e(22), 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
            // This K closes the root column, with the story text as its last child.
            composer.K()
            // This ends the narrow group opened with M(-1860967113).
            composer.D()
        }
    } else {
        // On this path no MutableState argument is read and no handler is built. Every state read
        // and every composer.g lookup happens inside the gated branch.
        composer.w()
    }
    return Unit
}

/*
 * Draws the panels that the details screen shows as dialogs (review details, editing a review,
 * writing a review and the parental lock) plus the card for each review in the reviews panel. None
 * of them owns its state: the caller passes MutableState holders for which dialog is open, the
 * selected or edited review and the review list, and these composables read and write them, so
 * closing a dialog means setting its flag to false. Network work runs in the caller's
 * CoroutineScope through ThakiApi and the Action helpers. After a change, reloadReviews rebuilds
 * the list, and cards and panels redraw from it. The JvmName and multifile annotations put these
 * top-level functions in the same Java class as the screen's other files.
 */
@file:JvmName("TVDetailsScreenKt")
@file:JvmMultifileClass

package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.remote.CreatePostRequest
import com.oblelix.tv.data.remote.DeletePostRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.util.formatSocialDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The contents of the details screen's dialogs (TVDetailsScreen.kt) and the review card of its reviews
// panel (ReviewsDialogContent, TVDetailsScreenReviews.kt), written from what those callers pass.

private val Orange = Color(0xFFFF7B00)

/** A dialog's panel: the reviews panel's colours, a title, then the content. */
@Composable
private fun DialogPanel(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color(0xFF0F172A))
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // content runs inside the Column's scope, so each child it emits gets the same 12dp gap
        // below the title and between its own items.
        content()
    }
}

/** A row of five stars; with onRate each star sets the rating. */
@Composable
private fun RatingStars(rating: Int, onRate: ((Int) -> Unit)? = null) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        for (star in 1..5) {
            // Without onRate the stars only display: they have no click handler and use smaller
            // text. With onRate each star becomes a padded 24sp tap target that reports its own
            // number, so tapping the third star calls onRate(3).
            val modifier = if (onRate == null) Modifier else Modifier.clickable { onRate(star) }.padding(4.dp)
            // A star is filled when its number is at most rating. A rating of 3 gives three filled
            // and two empty stars, 0 or less shows all five empty, and 6 or more shows all five
            // filled.
            Text(if (star <= rating) "★" else "☆", modifier, color = Color(0xFFFFDF00), fontSize = if (onRate == null) 14.sp else 24.sp)
        }
    }
}

/** The reviews of this item from the feed, reloaded (the feed's first 50 posts, as the screen loads them). */
internal suspend fun reloadReviews(api: ThakiApi, uid: String, contentId: String?, reviewsList: MutableState<List<SocialPostItem>>) {
    // Only one page of 50 posts from offset 0 is fetched, so a review that falls outside that page
    // is not in the list after a reload.
    val feed = api.getSocialFeed(uid, 50, 0)
    // On any status other than "success" the list keeps its old value. The filter compares
    // contentId exactly, so a null contentId keeps only posts whose contentId is also null.
    if (feed.status == "success") reviewsList.value = feed.feed.filter { it.contentId == contentId }
}

/**
 * One review in the reviews panel: author (opens their public profile), date, stars and text; a click opens
 * the review's details, the heart likes it, and the author's own review can be edited.
 */
@Composable
internal fun SocialPostCard(
    post: SocialPostItem,
    profileUserId: MutableState<String?>,
    isArabic: Boolean,
    uid: String,
    selectedReview: MutableState<SocialPostItem?>,
    showReviewDetails: MutableState<Boolean>,
    editingReview: MutableState<SocialPostItem?>,
    showEditReview: MutableState<Boolean>,
    scope: CoroutineScope,
    api: ThakiApi,
    itemId: Int,
    socialPosts: MutableState<List<SocialPostItem>>,
) {
    // These two focus flags drive the card's orange border and the like button's highlight.
    // Because remember sits inside the card, each card keeps its own pair across recompositions.
    val cardFocused = remember { mutableStateOf(false) }
    val likeFocused = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color(0xFF1E293B))
            .border(2.dp, if (cardFocused.value) Orange else Color.Transparent, RoundedCornerShape(8.dp))
            .onFocusChanged(ReviewItemFocusListener(cardFocused))
            .clickable { selectedReview.value = post; showReviewDetails.value = true }
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // An empty nickname falls back to the author's uid. The weight gives the name the
            // remaining width, and the name is cut with an ellipsis so the date always stays
            // visible beside it.
            Text(post.authorNickname.ifEmpty { post.authorUid }, Modifier.weight(1f).clickable(onClick = ReviewAuthorClickAction(post, profileUserId)),
                color = Orange, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(post.createdAt.formatSocialDate(isArabic), color = Color.Gray, fontSize = 11.sp)
        }
        // The rating is nullable and toInt truncates it, so 4.7 shows four stars and a missing
        // rating shows none.
        RatingStars(post.rating?.toInt() ?: 0)
        Text(post.contentText, color = Color.White, fontSize = 13.sp, maxLines = 4, overflow = TextOverflow.Ellipsis)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The heart and count below are read only from the post passed in, so they change when
            // the caller recomposes this card with an updated post. LikeReviewAction receives the
            // screen's itemId and the list holder.
            TextButton(
                onClick = LikeReviewAction(scope, api, uid, post, itemId, socialPosts),
                modifier = Modifier.onFocusChanged(ReviewLikeFocusListener(likeFocused)),
            ) {
                Text((if (post.isLiked) "♥ " else "♡ ") + post.likesCount, color = if (likeFocused.value || post.isLiked) Orange else Color.LightGray)
            }
            // Edit appears only on the signed-in user's own review, matched by uid. The click sets
            // the review to edit before the flag because EditReviewDialogContent draws nothing
            // while editingReview is null.
            if (post.authorUid == uid) {
                TextButton(onClick = { editingReview.value = post; showEditReview.value = true }) {
                    Text(if (isArabic) "تعديل" else "Edit", color = Color.LightGray)
                }
            }
        }
    }
}

/** A review in full, with like, and delete (its author) or report (anyone else), each confirmed first. */
@Composable
internal fun ReviewDetailsDialogContent(
    isTV: Boolean,
    isArabic: Boolean,
    scope: CoroutineScope,
    thakiApi: ThakiApi,
    uid: String,
    context: Context,
    showReviewDetails: MutableState<Boolean>,
    selectedReview: MutableState<SocialPostItem?>,
    reviewsList: MutableState<List<SocialPostItem>>,
) {
    // With no selected review the panel renders nothing at all, so callers must set selectedReview
    // before showing the dialog.
    val selected = selectedReview.value ?: return
    // The list is reloaded after a like, so the review is shown as the list now has it.
    val review = reviewsList.value.firstOrNull { it.id == selected.id } ?: selected
    // The delete and report flows each keep their own target and visibility flag locally. Because
    // remember has no keys here, they survive recomposition but reset when the dialog leaves the
    // composition.
    val reviewForDelete = remember { mutableStateOf<SocialPostItem?>(null) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val reviewForReport = remember { mutableStateOf<SocialPostItem?>(null) }
    val showReportReasons = remember { mutableStateOf(false) }
    val deleteFocused = remember { mutableStateOf(false) }
    val reportFocused = remember { mutableStateOf(false) }
    // close clears both holders together, so a later open cannot show a stale review from the
    // previous session.
    val close = { showReviewDetails.value = false; selectedReview.value = null }
    DialogPanel(review.authorNickname.ifEmpty { review.authorUid }) {
        Text(review.createdAt.formatSocialDate(isArabic), color = Color.Gray, fontSize = 12.sp)
        RatingStars(review.rating?.toInt() ?: 0)
        Text(review.contentText, color = Color.White, fontSize = if (isTV) 16.sp else 14.sp)
        // The three branches replace the action row. A pending delete confirmation wins over the
        // report reasons, and the normal buttons show only when neither is open.
        when {
            showDeleteConfirm.value -> {
                Text(if (isArabic) "حذف هذا التقييم؟" else "Delete this review?", color = Color.White)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = {
                        val target = reviewForDelete.value ?: review
                        scope.launch {
                            // The stored target is used when one was set, otherwise the review on
                            // screen. After the delete action runs, the dialog closes only if that
                            // id is gone from reviewsList; if the review is still listed, the
                            // confirmation stays open.
                            DeleteReviewAction(thakiApi, uid, target, context, isArabic, reviewsList)()
                            if (reviewsList.value.none { it.id == target.id }) close()
                        }
                    }, colors = ButtonDefaults.buttonColors(containerColor = Color.Red)) { Text(if (isArabic) "حذف" else "Delete") }
                    TextButton(onClick = { showDeleteConfirm.value = false }) { Text(if (isArabic) "إلغاء" else "Cancel") }
                }
            }
            showReportReasons.value -> {
                Text(if (isArabic) "سبب الإبلاغ" else "Reason for the report", color = Color.White)
                // The reason text shown on each button is the same string passed to
                // ReportReviewAction, so the reported reason follows the language in use.
                val reasons = if (isArabic) listOf("محتوى مسيء", "إزعاج", "حرق أحداث") else listOf("Offensive", "Spam", "Spoilers")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    reasons.forEach { reason ->
                        Button(onClick = {
                            val target = reviewForReport.value ?: review
                            scope.launch {
                                ReportReviewAction(thakiApi, uid, target, reason, context, reviewsList)()
                                // A report closes the dialog by the same rule as delete: only once
                                // the reported review's id no longer appears in the list.
                                if (reviewsList.value.none { it.id == target.id }) close()
                            }
                        }) { Text(reason) }
                    }
                    TextButton(onClick = { showReportReasons.value = false }) { Text(if (isArabic) "إلغاء" else "Cancel") }
                }
            }
            else -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The review's contentId is parsed to an Int for the like call, and a null or
                // non-numeric id becomes 0.
                Button(onClick = LikeReviewAction(scope, thakiApi, uid, review, review.contentId?.toIntOrNull() ?: 0, reviewsList)) {
                    Text((if (review.isLiked) "♥ " else "♡ ") + review.likesCount)
                }
                // The author is offered Delete and everyone else Report, never both. Each click
                // only stores the target and opens the matching confirm branch above.
                if (review.authorUid == uid) {
                    TextButton(onClick = ReviewDeleteClickAction(review, reviewForDelete, showDeleteConfirm),
                        modifier = Modifier.onFocusChanged(DeleteFocusListener(deleteFocused))) {
                        // DeleteIconContent returns a composable that is invoked at once, drawing
                        // the icon in the current focus state.
                        DeleteIconContent(deleteFocused)()
                        Text(if (isArabic) "حذف" else "Delete", Modifier.padding(start = 6.dp), color = Color.LightGray)
                    }
                } else {
                    TextButton(onClick = ReportClickAction(review, reviewForReport, showReportReasons),
                        modifier = Modifier.onFocusChanged(ReportFocusListener(reportFocused))) {
                        ReportIconContent(reportFocused)()
                        Text(if (isArabic) "إبلاغ" else "Report", Modifier.padding(start = 6.dp), color = Color.LightGray)
                    }
                }
                TextButton(onClick = close) { Text(if (isArabic) "إغلاق" else "Close") }
            }
        }
    }
}

/** Edits the author's review: the backend has no edit call, so the new text is published and the old post deleted. */
@Composable
internal fun EditReviewDialogContent(
    isTV: Boolean,
    isArabic: Boolean,
    scope: CoroutineScope,
    thakiApi: ThakiApi,
    uid: String,
    context: Context,
    editingReview: MutableState<SocialPostItem?>,
    reviewsList: MutableState<List<SocialPostItem>>,
    showEditReview: MutableState<Boolean>,
) {
    val review = editingReview.value ?: return
    // Keying remember on review.id resets the draft text when a different review is opened, while
    // keeping in-progress edits across recompositions of the same one.
    val text = remember(review.id) { mutableStateOf(review.contentText) }
    // The starting rating is clamped to 1..5 and a missing one becomes 5, so a stored 0 opens as
    // one star and a 7 opens as five.
    val rating = remember(review.id) { mutableStateOf(review.rating?.toInt()?.coerceIn(1, 5) ?: 5) }
    DialogPanel(if (isArabic) "تعديل التقييم" else "Edit review") {
        RatingStars(rating.value) { rating.value = it }
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text(if (isArabic) "تقييمك" else "Your review") },
            minLines = if (isTV) 2 else 3)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Save stays disabled while the text is blank, including text made only of spaces.
            Button(onClick = {
                scope.launch {
                    try {
                        // The new post is created first, carrying the old post's content id, title
                        // and type together with the trimmed text and chosen stars. The old post
                        // is deleted only after a "success" status, so a failed publish leaves the
                        // original review in place.
                        val posted = thakiApi.createSocialPost(CreatePostRequest(uid, review.contentId, review.contentTitle, review.contentType,
                            "review", text.value.trim(), rating.value.toFloat()))
                        if (posted.status == "success") {
                            thakiApi.deleteSocialPost(DeletePostRequest(uid, review.id))
                            // The list is then rebuilt from the feed so the new post replaces the
                            // old one, and the dialog closes only on this path.
                            reloadReviews(thakiApi, uid, review.contentId, reviewsList)
                            Toast.makeText(context, if (isArabic) "تم تعديل تقييمك" else "Review updated", Toast.LENGTH_SHORT).show()
                            showEditReview.value = false
                            editingReview.value = null
                        } else {
                            // On any other status the server's message is shown and the dialog
                            // stays open with the draft intact.
                            Toast.makeText(context, posted.message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        // An exception from any of the create, delete or reload calls lands here,
                        // shows a connection message and leaves the dialog open.
                        Toast.makeText(context, if (isArabic) "فشل الحفظ، تحقق من الاتصال" else "Save failed, check connection", Toast.LENGTH_SHORT).show()
                    }
                }
            }, enabled = text.value.isNotBlank()) { Text(if (isArabic) "حفظ" else "Save") }
            // Cancel only hides the dialog; editingReview keeps its value until the next edit sets
            // it again.
            TextButton(onClick = { showEditReview.value = false }) { Text(if (isArabic) "إلغاء" else "Cancel") }
        }
    }
}

/** Lock or unlock this item ("vod_42", "series_7"): the parental PIN must be entered. */
@Composable
internal fun ParentalLockDialogContent(
    parentalControlService: ParentalControlService,
    preferencesManager: PreferencesManager,
    contentType: String,
    itemId: Int,
    context: Context,
    isArabic: Boolean,
    showParentalDialog: MutableState<Boolean>,
    isLocked: MutableState<Boolean>,
) {
    // The typed PIN and its error message are local to this dialog, and the error text doubles as
    // the flag that marks the field as invalid.
    val pin = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    // The key joins the content type and item id with an underscore. The same key is toggled and
    // then read back, so both calls must agree on it.
    val key = "${contentType}_$itemId"
    DialogPanel(if (isLocked.value) (if (isArabic) "إلغاء القفل" else "Unlock") else (if (isArabic) "قفل" else "Lock")) {
        OutlinedTextField(
            pin.value, { pin.value = it.filter(Char::isDigit).take(4); error.value = "" }, Modifier.fillMaxWidth(),
            label = { Text(if (isArabic) "رمز PIN (4 أرقام)" else "PIN (4 digits)") },
            isError = error.value.isNotEmpty(), singleLine = true, visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        if (error.value.isNotEmpty()) Text(error.value, color = Color.Red, fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = {
                if (parentalControlService.verifyPin(pin.value)) {
                    // After the PIN checks out, the lock is toggled and isLocked is read back from
                    // the service rather than flipped locally, so the screen shows whatever state
                    // the service now holds.
                    parentalControlService.toggleLock(key)
                    isLocked.value = parentalControlService.isLocked(key)
                    showParentalDialog.value = false
                    val done = if (isLocked.value) (if (isArabic) "تم القفل" else "Locked") else (if (isArabic) "تم إلغاء القفل" else "Unlocked")
                    Toast.makeText(context, done, Toast.LENGTH_SHORT).show()
                } else {
                    // A wrong PIN keeps the dialog open and shows the error until the next
                    // keystroke clears it.
                    error.value = if (isArabic) "الرمز غير صحيح" else "Incorrect PIN"
                }
            }) { Text(if (isArabic) "تأكيد" else "Confirm") }
            TextButton(onClick = { showParentalDialog.value = false }) { Text(if (isArabic) "إلغاء" else "Cancel") }
        }
    }
}

/** Writes a review of this item (the dialog opens only past the checks of ReviewsDialogContent's write button): stars and text, published as a "review" post. */
@Composable
internal fun WriteReviewDialogContent(
    context: Context,
    isArabic: Boolean,
    authService: AuthService,
    subscriptionService: SubscriptionService,
    scope: CoroutineScope,
    reviewRating: MutableState<Int>,
    thakiApi: ThakiApi,
    itemId: Int,
    contentType: String,
    reviewText: MutableState<String>,
    name: MutableState<String>,
    showWriteReview: MutableState<Boolean>,
    reviewsList: MutableState<List<SocialPostItem>>,
) {
    // name.value supplies the item's title, shown after the label.
    DialogPanel((if (isArabic) "اكتب تقييماً: " else "Write a Review: ") + name.value) {
        // The rating and text live in the caller's holders rather than here, so a draft survives
        // closing and reopening this dialog.
        RatingStars(reviewRating.value) { reviewRating.value = it }
        OutlinedTextField(reviewText.value, { reviewText.value = it }, Modifier.fillMaxWidth(),
            label = { Text(if (isArabic) "رأيك" else "Your opinion") }, minLines = 2)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = {
                scope.launch {
                    // Publishing, including what happens to the holders and the list afterwards,
                    // is done by SubmitReviewAction. The uid is read from authService at click
                    // time, not when the dialog was drawn.
                    SubmitReviewAction(thakiApi, authService.uid.orEmpty(), itemId, contentType, context, isArabic, name, reviewText,
                        reviewRating, showWriteReview, reviewsList)()
                }
            }, enabled = reviewText.value.isNotBlank()) { Text(if (isArabic) "نشر" else "Publish") }
            // Cancel hides the dialog without clearing the typed text or the chosen rating.
            TextButton(onClick = { showWriteReview.value = false }) { Text(if (isArabic) "إلغاء" else "Cancel") }
        }
    }
}

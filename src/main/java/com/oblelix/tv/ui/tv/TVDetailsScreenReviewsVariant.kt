/*
 * Shows the details screen for a series and keeps that series' reviews in local state. On entry,
 * and whenever the item changes, a fetch loads the title's reviews, drops blank ones, strips
 * tag-like markup and optionally filters by season into tvPosts. The report and delete dialogs
 * both act on selectedPost. Reporting sends the chosen label as the reason. Deleting removes the
 * post from tvPosts only after the server answers success. All network work runs in the
 * composition's coroutine scope, and the back key returns to the row.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.launch

/**
 * Details page for one series. State keyed on item.id is reset whenever the series changes:
 * season, stream, posts, loading flag and selected post. The report and delete dialog flags are
 * remembered without a key, so they survive a change of item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TVDetailsScreen(
    item: TVListItem,
    onReturnToRow: () -> Unit,
    onQuickScrollLeft: () -> Unit,
    onQuickScrollRight: () -> Unit,
    api: ThakiApi,
    sharedPrefsName: String?,
    isArabic: Boolean,
    restoredFocusId: String?,
    onFocusEvent: (String, Boolean) -> Unit,
    m5ItemsState: MutableList<M5ListItem>
) {
    // The context serves the preferences lookup, the screen-width check and the toasts raised from
    // coroutines after a dialog has already closed.
    val context = LocalContext.current
    // Screens wider than 1500dp get the wider dialog widths used below.
    val isWide = context.resources.configuration.screenWidthDp > 1500
    // Used as the title color in both dialogs.
    val focusColor = Color.White
    // The preferences file is reopened only when sharedPrefsName changes.
    val sharedPrefs = remember(sharedPrefsName) { context.getSharedPreferences(sharedPrefsName ?: "", Context.MODE_PRIVATE) }
    
    // The review fetch, the report and the delete all share this scope. Each launch runs
    // independently, so none of them waits for another.
    val scope = rememberCoroutineScope()
    // Remembered without a key, so the same requester is kept when the item changes.
    val focusRequesterWatchNow = remember { FocusRequester() }
    
    // Reset whenever item.id changes. If the item has no seasons, season 1 is used.
    var selectedSeason by remember(item.id) { mutableStateOf(item.seasons.firstOrNull()?.seasonNumber ?: 1) }
    // Starts with no stream each time item.id changes.
    var selectedStreamId by remember(item.id) { mutableStateOf<String?>(null) }

    // ==== ANDROID TV REVIEWS SYNCHRONIZATION STATES ====
    var tvPosts by remember(item.id) { mutableStateOf<List<SocialPostItem>>(emptyList()) }
    // Starts true so a loading state shows before the first fetch finishes.
    var isPostsLoading by remember(item.id) { mutableStateOf(true) }
    // The post that the report and delete dialogs act on. It resets to null when item.id changes,
    // and since both dialogs require it, that also hides them.
    var selectedPost by remember(item.id) { mutableStateOf<SocialPostItem?>(null) }

    // دالة مساعدة لجلب التقييمات لمسلسلات تلفاز AndroidTV (مع فرز دقيق لتطابق الموسم أو عموم المسلسل)
    fun fetchTvReviews(tmdbId: Int, season: Int?) {
        // Earlier fetches are not cancelled, so when two overlap, whichever finishes last sets
        // tvPosts. The scope belongs to this composition, so leaving the screen cancels a fetch
        // that is still running.
        scope.launch {
            // The flag is set inside the coroutine, so every fetch, including a repeat for the
            // same item, raises it again before the request starts.
            isPostsLoading = true
            try {
                // Every review for the show is always fetched. Season filtering happens on the
                // client, after star-rating entries are dropped.
                val response = api.getReviewsForContent(tmdbId = tmdbId, reviewType = "tv")
                // تنظيف النجوم/محتوى HTML أولاً
                val cleanedList = response.filter { !it.isStarRating }.map { post ->
                    val bodyText = post.body ?: post.content ?: ""
                    // Strips anything shaped like an HTML tag, then trims. For example,
                    // "<b>Great</b> show " becomes "Great show". The cleaned text is written to
                    // both body and content, so later readers get the same text whichever field
                    // they use.
                    val cleanText = bodyText.replace(Regex("<[^>]*>"), "").trim()
                    // The copy overload that takes body and content stores the text into
                    // contentText, so the cleaned text replaces the original for every later
                    // reader of the post.
                    post.copy(body = cleanText, content = cleanText)
                }
                // A null season keeps every cleaned post, including season-specific ones. A season
                // number keeps only posts tagged with exactly that season.
                tvPosts = if (season == null) {
                    // تبويب "عام المسلسل (General)": يعرض جميع التقييمات لهذا المعرف دون تمييز
                    cleanedList
                } else {
                    // تبويب "الموسم X": يعرض فقط تقييمات هذا الموسم المحدد تحديداً ويستثني General تماماً
                    cleanedList.filter {
                        // seasonNumber is a string, so it is trimmed and compared with the
                        // season's decimal text. " 2 " matches season 2, but "02" does not, and a
                        // null season never matches.
                        val target = it.seasonNumber?.trim()
                        target == season.toString()
                    }
                }
            } catch (e: Exception) {
                // On failure the list is cleared rather than left showing reviews from a previous
                // fetch.
                tvPosts = emptyList()
            } finally {
                // Runs on success, failure and cancellation, so the loading flag never stays stuck
                // on.
                isPostsLoading = false
            }
        }
    }

    // جلب التقييمات افتراضياً فور فتح الصفحة (عام المسلسل سيجلب كل التقييمات للمسلسل قاطبة)
    LaunchedEffect(item.tmdbId, item.id) {
        // Restarts whenever tmdbId or id changes, and always loads the unfiltered list.
        fetchTvReviews(item.tmdbId, null)
    }

    // Dialog windows take back presses themselves, so this handler runs when no dialog is open and
    // always calls onReturnToRow.
    BackHandler { onReturnToRow() }

    // ==== REPORT TV CONTENT POST DIALOG ====
    var showReportDialog by remember { mutableStateOf(false) }

    // Both the flag and a selected post are required, so setting the flag alone shows nothing.
    if (showReportDialog && selectedPost != null) {
        // The displayed label is sent as the report reason. Arabic and English users therefore
        // send different strings for the same choice.
        val reportReasons = if (isArabic) {
            // Four fixed labels, with the last one as the catch-all.
            listOf("محتوى غير لائق / سبام", "حرق أحداث ومجريات القصة", "سلوك عدائي أو خطاب كراهية", "أخرى")
        } else {
            // Kept in the same order as the Arabic list, so the nth choice means the same thing in
            // both languages even though the sent text differs.
            listOf("Spam / Inappropriate Content", "Spoiler / Story Leaking", "Abusive or Hate Speech", "Other")
        }

        // Turning off usePlatformDefaultWidth lets the Box below set the width itself. A back
        // press or a tap outside only clears the flag and sends no report.
        Dialog(
            onDismissRequest = {
                showReportDialog = false
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // The dialog is 420dp wide on screens wider than 1500dp and 340dp otherwise. It uses
            // the same dark fill, faint border and 16dp corners as the delete dialog.
            Box(
                modifier = Modifier
                    .width(if (isWide) 420.dp else 340.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF0F172A))
                    .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                    .padding(20.dp)
            ) {
                // Centers the title, the hint and the half-width Cancel button, while each reason
                // row fills the full width.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Bold title in focusColor, which is the same white used by the delete
                    // dialog's title.
                    Text(
                        text = if (isArabic) "⚠️ إبلاغ عن محتوى" else "⚠️ Report Content",
                        color = focusColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Gray, smaller hint text, centered because it may wrap across lines in the
                    // fixed-width dialog.
                    Text(
                        text = if (isArabic) "الرجاء اختيار سبب الإبلاغ لمساعدتنا في تحسين التجربة:" else "Please choose the reason for reporting:",
                        color = Color.Gray,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )

                    // Each reason row keeps its own focus state, which drives the orange highlight
                    // on a TV remote.
                    reportReasons.forEach { reason ->
                        var isFocused by remember { mutableStateOf(false) }

                        // onFocusChanged comes before focusable, so it observes this row's own
                        // focus. Padding comes after clickable, so the whole padded row responds
                        // to a click or the remote's select key.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(if (isFocused) Color(0xFFFF7B00) else Color(0xFF1E293B))
                                .border(1.dp, Color.White.copy(alpha = 0.05f), RoundedCornerShape(8.dp))
                                .onFocusChanged { isFocused = it.isFocused }
                                .focusable()
                                .clickable {
                                    // choosing a reason sends the report right away
                                    val post = selectedPost
                                    // selectedPost is copied to a local first, so the coroutine
                                    // reports the post that was selected at click time.
                                    if (post != null) {
                                        // The report runs in the background; a failed one says so.
                                        scope.launch {
                                            // Only a thrown exception leads to feedback. The
                                            // returned response is not inspected, so a non-success
                                            // status is silent.
                                            try {
                                                // The reason is sent as the visible label, and the
                                                // author is resolved inside reportSocialPost from
                                                // the feed.
                                                api.reportSocialPost(post.id, reason)
                                            } catch (e: Exception) {
                                                // Cancellation is rethrown so that leaving the
                                                // screen stops the coroutine quietly instead of
                                                // raising a failure toast.
                                                if (e is kotlinx.coroutines.CancellationException) throw e
                                                // A short toast in the user's language. The dialog
                                                // has already closed by the time it appears.
                                                android.widget.Toast.makeText(context, if (isArabic) "فشل الإبلاغ، تحقق من الاتصال" else "Report failed, check connection", android.widget.Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                                    // The dialog closes straight away, before the report request
                                    // completes.
                                    showReportDialog = false
                                }
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The label shown here is the same string that is sent as the report
                            // reason.
                            Text(
                                text = reason,
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }

                    // Adds 4dp on top of the column's 12dp spacing, setting Cancel slightly apart
                    // from the reason rows.
                    Spacer(Modifier.height(4.dp))

                    // Focus state lives inside the dialog content, so it starts unfocused each
                    // time the dialog opens.
                    var cancelFocused by remember { mutableStateOf(false) }
                    // Orange while focused and slate otherwise, the same pair of colors the
                    // write-review button uses.
                    val cancelBtnColor = if (cancelFocused) Color(0xFFFF7B00) else Color(0xFF334155)

                    // Closes without sending anything and leaves selectedPost set, so setting the
                    // flag again reopens the dialog for the same post.
                    Button(
                        onClick = { showReportDialog = false },
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .onFocusChanged { cancelFocused = it.isFocused },
                        colors = ButtonDefaults.buttonColors(containerColor = cancelBtnColor)
                    ) {
                        // Bold white label in the chosen language, readable on both button colors.
                        Text(
                            text = if (isArabic) "إلغاء" else "Cancel",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }

    // ==== DELETE REVIEW POST TV DIALOG ====
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Uses the same gate as the report dialog: both the flag and a selected post must be present.
    if (showDeleteDialog && selectedPost != null) {
        // A back press or a tap outside cancels without deleting anything.
        Dialog(
            onDismissRequest = {
                showDeleteDialog = false
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // The dialog is 380dp wide on screens wider than 1500dp and 320dp otherwise.
            Box(
                modifier = Modifier
                    .width(if (isWide) 380.dp else 320.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF0F172A))
                    .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                    .padding(20.dp)
            ) {
                // 16dp spacing, wider than the report dialog's 12dp, separates the title, the
                // question and the button row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Bold title in focusColor, matching the report dialog.
                    Text(
                        text = if (isArabic) "🗑️ حذف التعليق" else "🗑️ Delete Review",
                        color = focusColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The confirmation question in light gray, centered for wrapping.
                    Text(
                        text = if (isArabic) "هل أنت متأكد من رغبتك في حذف هذا التعليق نهائياً؟" else "Are you sure you want to delete this review permanently?",
                        color = Color.LightGray,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )

                    // === BUTTONS HARDWARE REMOTE FOCUS REACH ===
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // These flags exist only to recolor each button while it has remote focus.
                        var isCancelFocused by remember { mutableStateOf(false) }
                        var isDeleteFocused by remember { mutableStateOf(false) }

                        // Weight 1 on both buttons splits the row evenly between Cancel and
                        // Delete, leaving the 12dp gap between them.
                        Button(
                            onClick = { showDeleteDialog = false },
                            modifier = Modifier
                                .weight(1f)
                                .onFocusChanged { isCancelFocused = it.isFocused },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (isCancelFocused) Color(0xFFFF7B00) else Color(0xFF1E293B)
                            )
                        ) {
                            // Small white label so both buttons match in size.
                            Text(if (isArabic) "إلغاء" else "Cancel", color = Color.White, fontSize = 12.sp)
                        }

                        // selectedPost is read at click time. With no post selected, the button
                        // only closes the dialog.
                        Button(
                            onClick = {
                                val post = selectedPost
                                if (post != null) {
                                    // The dialog closes before the delete finishes; the launched
                                    // coroutine still holds the post captured at click time.
                                    scope.launch {
                                        // The empty catch also takes cancellation, so leaving the
                                        // screen during the request ends the coroutine without any
                                        // message.
                                        try {
                                            // Only a successful response shows the toast and
                                            // removes the post. A failed response or an exception
                                            // leaves the list as it was and shows nothing.
                                            val deleteResponse = api.deleteSocialPost(post.id)
                                            // Success means the response status is exactly
                                            // "success". Any other status skips both the toast and
                                            // the removal.
                                            if (deleteResponse.isSuccessful) {
                                                // The toast is shown before tvPosts is updated, and
                                                // both happen only on success.
                                                android.widget.Toast.makeText(context, if (isArabic) "✅ تم حذف التعليق بنجاح" else "✅ Review deleted successfully", android.widget.Toast.LENGTH_SHORT).show()
                                                // The post is removed locally instead of refetching,
                                                // which keeps the current season filter in place.
                                                tvPosts = tvPosts.filter { it.id != post.id }
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                showDeleteDialog = false
                            },
                            modifier = Modifier
                                .weight(1f)
                                .onFocusChanged { isDeleteFocused = it.isFocused },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (isDeleteFocused) Color.Red else Color(0xFF991B1B)
                            )
                        ) {
                            // Bright red when focused and a darker red otherwise, which sets the
                            // destructive choice apart from the slate Cancel button.
                            Text(if (isArabic) "حذف" else "Delete", color = Color.White, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }

}

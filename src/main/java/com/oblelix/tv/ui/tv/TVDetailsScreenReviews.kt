/*
 * Draws the reviews panel on a title's details screen and decides when the write-review action may
 * open. ReviewsDialogContent owns no state except per-button focus flags; everything else is the
 * caller's MutableStates. subscriptionService.isPro decides whether the write button exists at
 * all. A click on it goes through onReviewClick, which checks for a current, signed-in user before
 * setting the caller's reviewDialogOpen flag. Each post in socialPosts is handed to SocialPostCard
 * along with the shared selection and edit states, so opening details or edit dialogs happens by
 * writing those caller flags. The file annotations compile these top-level functions into the
 * TVDetailsScreenKt class together with any other file declaring the same JvmName.
 */
@file:JvmName("TVDetailsScreenKt")
@file:JvmMultifileClass

package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.ui.components.DeviceType
import com.oblelix.tv.ui.components.ResponsiveLayout
import kotlinx.coroutines.CoroutineScope

// Opens the review dialog for an eligible user, otherwise explains the requirement.
private fun onReviewClick(
    authService: AuthService,
    context: android.content.Context,
    isArabic: Boolean,
    reviewDialogOpen: MutableState<Boolean>
) {
    // A missing user gets the same requirement toast as the other rejecting branch below.
    if (authService.currentUser.value != null) {
        // The second read of currentUser.value is asserted non-null on the strength of the null
        // check just above. isSignedIn alone then chooses between opening the dialog and showing
        // the toast.
        if (authService.currentUser.value!!.isSignedIn) {
            // Only flips the caller's flag. The dialog is drawn by whatever composable observes
            // reviewDialogOpen, so nothing is shown from here directly.
            reviewDialogOpen.value = true
        } else {
            // A signed-out user gets a long toast in the chosen language, and reviewDialogOpen is
            // left exactly as it was.
            Toast.makeText(
                context,
                if (isArabic) "يجب تسجيل الدخول بسحابة نوفا وتفعيل اشتراك Premium لتتمكن من إضافة تقييم" else "Must sign in to Cloud & have Premium subscription to review",
                Toast.LENGTH_LONG
            ).show()
        }
    } else {
        // This uses the same text and duration as the signed-out branch, so the user sees no
        // difference between having no user at all and being signed out.
        Toast.makeText(
            context,
            if (isArabic) "يجب تسجيل الدخول بسحابة نوفا وتفعيل اشتراك Premium لتتمكن من إضافة تقييم" else "Must sign in to Cloud & have Premium subscription to review",
            Toast.LENGTH_LONG
        ).show()
    }
}

/**
 * Review panel for one title: a header with an optional write button and a close button, then
 * either an empty-state message or the post grid. All dialog, selection and list state comes from
 * the caller as MutableStates, so this section only reads and writes them.
 */
@Composable
internal fun ReviewsDialogContent(
    isTv: Boolean,
    layout: ResponsiveLayout,
    isCompact: Boolean,
    isArabic: Boolean,
    uid: String,
    scope: CoroutineScope,
    api: ThakiApi,
    itemId: Int,
    subscriptionService: SubscriptionService,
    authService: AuthService,
    context: Context,
    reviewDialogOpen: MutableState<Boolean>,
    showReviews: MutableState<Boolean>,
    socialPosts: MutableState<List<SocialPostItem>>,
    profileUserId: MutableState<String?>,
    selectedReview: MutableState<SocialPostItem?>,
    showReviewDetails: MutableState<Boolean>,
    editingReview: MutableState<SocialPostItem?>,
    showEditReview: MutableState<Boolean>
) {
    // TV takes 80% of the width, tablets 85%, everything else 95%. Height is 80% on TV and 85%
    // elsewhere.
    val widthFraction = if (isTv) 0.8f else if (layout.deviceType == DeviceType.TABLET) 0.85f else 0.95f
    // Clip comes before background so the rectangular fill is cut to the 16dp rounded corners.
    // Padding comes last so content is inset inside the border rather than drawn under it.
    Box(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .fillMaxHeight(if (isTv) 0.8f else 0.85f)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF0F172A), RectangleShape)
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
            .padding(if (!isCompact) 24.dp else 16.dp)
    ) {
        // Fills the padded box. The 14dp spacing separates the header row from whichever body
        // follows, the empty-state message or the grid.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // In the header row, SpaceBetween pushes the button group to the far edge, and
            // CenterVertically lines the 32dp buttons up with the title text whether it is 15sp or
            // 18sp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the title the leftover width, so the buttons on the right keep
                // their size however long the title is.
                Text(
                    text = if (isArabic) "💬 آراء وتقييمات المشتركين" else "💬 Subscribers Reviews",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = (if (isCompact) 15 else 18).sp,
                    fontWeight = FontWeight.Bold
                )
                // Keeps the write and close buttons 8dp apart. When the write button is absent,
                // this group holds only the close button and shrinks to its width.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Collected here so the write button appears or disappears as soon as the
                    // subscription state changes. Non-Pro users never see it.
                    val isPro by subscriptionService.isPro.collectAsState()
                    // Pro status alone controls visibility here. Sign-in is checked only after a
                    // click, inside onReviewClick.
                    if (isPro) {
                        // Held per button and flipped by onFocusChanged, so the circle turns
                        // orange while the button has focus and slate otherwise.
                        var isFocused by remember { mutableStateOf(false) }
                        // This is a 32dp circle holding a 16dp icon. The click hands the sign-in
                        // check, the toast and the caller's dialog flag to onReviewClick, so this
                        // button holds no eligibility logic itself.
                        IconButton(
                            onClick = { onReviewClick(authService, context, isArabic, reviewDialogOpen) },
                            modifier = Modifier
                                .size(32.dp)
                                .background(Color(if (isFocused) 0xFFFF7B00 else 0xFF334155), CircleShape)
                                .onFocusChanged { isFocused = it.isFocused }
                        ) {
                            // The icon is tinted white so it stays readable on both the orange
                            // focused fill and the slate unfocused fill. Its content description
                            // follows isArabic.
                            Icon(
                                Icons.Default.Edit,
                                contentDescription = if (isArabic) "كتابة تقييم" else "Write a Review",
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                            )
                        }
                    }
                    // Closing only clears the caller's visibility flag. Posts and dialog state are
                    // left untouched.
                    IconButton(
                        onClick = { showReviews.value = false },
                        modifier = Modifier.size(32.dp)
                    ) {
                        // The close icon keeps its default size inside the 32dp button and uses
                        // the same white tint as the header title.
                        Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                    }
                }
            }

            // An empty list shows the invitation text instead of an empty grid.
            if (socialPosts.value.isEmpty()) {
                // wrapContentHeight keeps this box only as tall as the message plus 24dp of
                // padding. The half-transparent fill is clipped to 8dp corners before it is drawn,
                // the same clip-then-fill order used by the outer panel.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF1E293B).copy(alpha = 0.5f), RectangleShape)
                        .padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Gray centered text in the chosen language, sized smaller than the header so
                    // it reads as a hint.
                    Text(
                        text = if (isArabic) "لا توجد تقييمات بعد. كن أول من يشارك رأيه!" else "No reviews yet. Be the first to write one!",
                        color = Color.Gray,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // One column on phones and tablets, three on TV.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(if (!isTv) 1 else 3),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Every card receives the same activePost, comment and delete states, so only
                    // one post at a time can be the target of the comment or delete dialog. The
                    // shared socialPosts list is passed through to each card as well.
                    items(socialPosts.value) { post ->
                        SocialPostCard(
                            post = post,
                            profileUserId = profileUserId,
                            isArabic = isArabic,
                            uid = uid,
                            selectedReview = selectedReview,
                            showReviewDetails = showReviewDetails,
                            editingReview = editingReview,
                            showEditReview = showEditReview,
                            scope = scope,
                            api = api,
                            itemId = itemId,
                            socialPosts = socialPosts
                        )
                    }
                }
            }
        }
    }
}

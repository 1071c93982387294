/*
 * Shows a rotating hero card of sports matches for a D-pad driven screen, with all fixed text in
 * Arabic or English. AnimatedSportsBanner keeps the current match index and a debounced focus
 * flag. The index advances every eight seconds while the banner is unfocused, and D-pad keys on
 * the two buttons can also step it. The chosen match reaches SportsMatchDetails through a
 * crossfade, and SportsMatchDetails lays out the status badge, the score or kickoff time, and two
 * TeamDisplay columns. The focus flag pauses rotation, changes the card border and is passed to
 * the caller, while button clicks go to the caller's callbacks.
 */
package com.oblelix.tv.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelix.tv.data.remote.SportMatchItem
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * The width parameter is not the banner's width: it becomes equal horizontal padding on both sides
 * of the whole column, so the content is as wide as the parent minus twice that value.
 */
@Composable
fun AnimatedSportsBanner(
    matches: List<SportMatchItem>,
    isArabic: Boolean,
    width: Dp,
    onMatchClicked: (SportMatchItem) -> Unit,
    onAllFixturesClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onBannerFocusChanged: ((Boolean) -> Unit)? = null
) {
    // Returning before any state is created keeps matches.size at least 1 for all the code below,
    // which the modulo steps and coerceIn depend on.
    if (matches.isEmpty()) return

    // RTL swaps which D-pad key each button handles, so the key that steps through matches is
    // always the one pointing away from the other button.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // ---- Carousel State Management ----
    var currentMatchIndex by remember(matches) { mutableIntStateOf(0) }
    // isBannerFocused is the debounced flag that drives the card border, pauses autoplay and is
    // reported to the caller. currentMatchIndex above is remembered with matches as its key, so a
    // list that is not equal to the previous one starts again at the first match.
    var isBannerFocused by remember { mutableStateOf(false) }

    // ---- Stable focus logic using instant focus-gain and short focus-loss grace period ----
    var rawFocused by remember { mutableStateOf(false) }

    // Debounces focus loss so moving between the banner's buttons doesn't report a drop
    LaunchedEffect(rawFocused) {
        // The effect restarts on every change of rawFocused and cancels the earlier run. A gain is
        // reported at once without checking isBannerFocused, so the caller can get true again when
        // focus comes back inside the grace window.
        if (rawFocused) {
            isBannerFocused = true
            onBannerFocusChanged?.invoke(true)
        } else {
            // If focus returns within these 150 ms, the key change cancels this coroutine, so no
            // false is sent for a short gap.
            delay(150)
            // Verify focus hasn't returned during the delay before dropping
            if (!rawFocused) {
                isBannerFocused = false
                onBannerFocusChanged?.invoke(false)
            }
        }
    }

    // ---- Autoplay Dynamic Matches Carousel ----
    LaunchedEffect(currentMatchIndex, isBannerFocused, matches.size) {
        // Keyed on index, focus and size, so a manual step, a focus change or a change in list
        // size restarts the full wait. A focused banner or a single-match list never advances.
        if (matches.size > 1 && !isBannerFocused) {
            delay(8.seconds) // 8 seconds per match
            // Wraps at the end of the list. Example: 3 matches at index 2 gives (2 + 1) % 3 = 0,
            // the first match.
            currentMatchIndex = (currentMatchIndex + 1) % matches.size
        }
    }

    // Clamping keeps the lookup below in bounds. The early return guarantees size is at least 1,
    // so the range 0..size-1 is never empty.
    val safeIndex = currentMatchIndex.coerceIn(0, matches.size - 1)
    // activeMatch is the one value the card details, the button label and the click callback all
    // read.
    val activeMatch = if (safeIndex in matches.indices) matches[safeIndex] else matches.first()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = width)
    ) {
        // ---- Header: title and position counter ----
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFF38BDF8))
                )
                Text(
                    text = if (isArabic) "مباريات اليوم ⚽" else "Today's Matches ⚽",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The counter is hidden for a single match and shows a 1-based position. Example:
            // index 0 of 4 matches shows "1 / 4".
            if (matches.size > 1) {
                Text(
                    text = "${currentMatchIndex + 1} / ${matches.size}",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // ---- Hero Card ----
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(235.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(0xFF0F172A)
            ),
            border = BorderStroke(
                if (isBannerFocused) 2.dp else 1.dp,
                if (isBannerFocused) Color(0xFF38BDF8) else Color.White.copy(alpha = 0.12f)
            )
        ) {
            // A match counts as live if its status is one of these strings or its isLive flag is
            // set. SportsMatchDetails repeats the same test, so both lists must change together or
            // the button and the badge will disagree.
            val isLive = listOf("1H", "HT", "2H", "LIVE", "ET", "P").contains(activeMatch.status) ||
                    activeMatch.isLive

            // Children of this Box draw in order: the horizontal gradient, then the radial glow
            // over it, then the content column on top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFF1E293B), Color(0xFF0F172A), Color(0xFF090D16))
                        )
                    )
            ) {
                // Soft glow tinted red for live matches
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.radialGradient(
                                listOf(
                                    if (isLive) Color(0xFFEF4444).copy(alpha = 0.16f)
                                    else Color(0xFF38BDF8).copy(alpha = 0.12f),
                                    Color.Transparent
                                )
                            )
                        )
                )

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) gives the match details all the height the button row leaves
                    // inside the card's fixed 235 dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // A 400 ms fade runs whenever activeMatch changes, whether by autoplay or
                        // by a key. The lambda draws the match it is given, so the outgoing layer
                        // keeps showing the old match during the fade.
                        Crossfade(
                            targetState = activeMatch,
                            modifier = Modifier.fillMaxSize(),
                            animationSpec = tween(400),
                            label = "sports_hero_crossfade"
                        ) { match ->
                            SportsMatchDetails(match, isArabic)
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // hasFocus is true while either button inside this row holds focus, so
                        // this row alone feeds rawFocused. The debounce keeps a short gap while
                        // moving between the two buttons from reaching isBannerFocused.
                        Row(
                            modifier = Modifier.onFocusChanged { state ->
                                rawFocused = state.hasFocus
                            },
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // These per-button flags use isFocused on the button itself and only
                            // change colors and borders. They are separate from the banner-wide
                            // focus state.
                            var isWatchFocused by remember { mutableStateOf(false) }
                            var isFixturesFocused by remember { mutableStateOf(false) }

                            // ---- Primary action button ----
                            Button(
                                onClick = { onMatchClicked(activeMatch) },
                                modifier = Modifier
                                    .onFocusChanged { state ->
                                        isWatchFocused = state.isFocused
                                    }
                                    // Pressing the outer D-pad edge cycles through matches
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown) {
                                            // In RTL the watch button is the first child and sits
                                            // at the right end, so Right steps forward. In LTR
                                            // Left steps back. Returning true consumes the key so
                                            // focus stays put. Any other key returns false, so
                                            // focus can still move to the fixtures button.
                                            if (isRtl) {
                                                if (event.key == Key.DirectionRight) {
                                                    currentMatchIndex = (currentMatchIndex + 1) % matches.size
                                                    return@onKeyEvent true
                                                }
                                            } else if (event.key == Key.DirectionLeft) {
                                                // Adding size first keeps the left side
                                                // non-negative, because % of a negative Int stays
                                                // negative in Kotlin. Example: 5 matches at index 0
                                                // gives (5 + 0 - 1) % 5 = 4, the last match.
                                                currentMatchIndex = (matches.size + currentMatchIndex - 1) % matches.size
                                                return@onKeyEvent true
                                            }
                                        }
                                        false
                                    },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (isWatchFocused) {
                                        // The focus color takes precedence over the live tint. An
                                        // unfocused live match keeps the button red.
                                        Color(0xFFFF7B00)
                                    } else if (isLive) {
                                        Color(0xFFEF4444).copy(alpha = 0.85f)
                                    } else {
                                        Color(0xFF1E293B)
                                    }
                                ),
                                border = BorderStroke(
                                    1.5.dp,
                                    if (isWatchFocused) Color.White else Color.White.copy(alpha = 0.15f)
                                ),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.PlayArrow,
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = Color.White
                                    )
                                    // The label is picked in this order: live, then a non-empty
                                    // channel, then details. The click above calls
                                    // onMatchClicked(activeMatch) in all three cases.
                                    Text(
                                        text = if (isLive) {
                                            if (isArabic) "مشاهدة البث المباشر ▶" else "Watch Live Now ▶"
                                        } else {
                                            if (!activeMatch.channelName.isNullOrEmpty()) {
                                                if (isArabic) "انتقل للقناة الناقلة ▶" else "Go to Channel ▶"
                                            } else {
                                                if (isArabic) "تفاصيل المباراة ⓘ" else "Match Details ⓘ"
                                            }
                                        },
                                        color = Color.White,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }

                            // ---- All fixtures button ----
                            Button(
                                onClick = onAllFixturesClicked,
                                modifier = Modifier
                                    .onFocusChanged { state ->
                                        isFixturesFocused = state.isFocused
                                    }
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown) {
                                            // This mirrors the watch button. In RTL the fixtures
                                            // button sits at the left end, so Left steps back. In
                                            // LTR Right steps forward. Example: 5 matches at index
                                            // 4 gives (4 + 1) % 5 = 0.
                                            if (isRtl) {
                                                if (event.key == Key.DirectionLeft) {
                                                    currentMatchIndex = (matches.size + currentMatchIndex - 1) % matches.size
                                                    return@onKeyEvent true
                                                }
                                            } else if (event.key == Key.DirectionRight) {
                                                currentMatchIndex = (currentMatchIndex + 1) % matches.size
                                                return@onKeyEvent true
                                            }
                                        }
                                        false
                                    },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (isFixturesFocused) {
                                        // A focused fixtures button takes the theme's secondary
                                        // color, unlike the fixed orange of the watch button.
                                        MaterialTheme.colorScheme.secondary
                                    } else {
                                        Color(0xFF1E293B)
                                    }
                                ),
                                border = BorderStroke(
                                    1.5.dp,
                                    if (isFixturesFocused) Color.White else Color.White.copy(alpha = 0.15f)
                                ),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                Text(
                                    text = if (isArabic) "جدول كافة المباريات 📋" else "All Fixtures 📋",
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        // ---- Page indicator dots (at most 10) ----
                        if (matches.size > 1) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Dots are drawn for at most the first ten positions, and each one
                                // compares its own position with currentMatchIndex.
                                val dotCount = minOf(matches.size, 10)
                                for (index in 0 until dotCount) {
                                    val isActive = index == currentMatchIndex
                                    // The active dot is a 16×6 dp pill. The others are 6×6
                                    // squares, which the 3 dp corner clip turns into circles. The
                                    // Pair is applied by the size extension at the end of this
                                    // file.
                                    val dotSize = if (isActive) 16.dp to 6.dp else 6.dp to 6.dp
                                    Box(
                                        modifier = Modifier
                                            .size(dotSize)
                                            .clip(RoundedCornerShape(3.dp))
                                            .background(
                                                if (isActive) Color(0xFF38BDF8) else Color.White.copy(alpha = 0.3f)
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one match: league and status badges across the top, then the two teams with either the
 * score or VS and kickoff time between them. The status label and colors check live first, then
 * finished, then fall back to the scheduled time.
 */
@Composable
private fun SportsMatchDetails(match: SportMatchItem, isArabic: Boolean) {
    // Live and finished are computed independently. A match with isLive set and a finished status
    // counts as both, and because every branch below tests isLive first, it shows as live.
    val isLive = listOf("1H", "HT", "2H", "LIVE", "ET", "P").contains(match.status) ||
            match.isLive
    // "P" is a shootout under way, "PEN" a match that ended after one, so PEN shows "Full Time".
    val isFinished = listOf("FT", "AET", "PEN", "FINISHED").contains(match.status)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Top Badge strip: League Name + status indicator
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.White.copy(alpha = 0.1f))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    // An empty league name falls back to a generic localized label, so the badge
                    // never renders blank.
                    val leagueStr = match.leagueName.ifEmpty { if (isArabic) "مباراة اليوم" else "Featured Match" }
                    Text(
                        text = leagueStr,
                        color = Color(0xFF38BDF8),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The star appears only for matches flagged as favorites and sits next to the
                // league badge.
                if (match.isFavoriteMatch) {
                    Text(
                        text = "★",
                        color = Color(0xFFFFB800),
                        fontSize = 14.sp
                    )
                }
            }

            // Realtime Score Status Indicator badge
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(
                        if (isLive) {
                            Color(0xFFEF4444)
                        } else if (isFinished) {
                            Color.Gray.copy(alpha = 0.6f)
                        } else {
                            Color(0xFF0284C7).copy(alpha = 0.85f)
                        }
                    )
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                // A live badge appends the raw status in brackets. Example: status "HT" in English
                // gives "🔴 LIVE (HT)". An upcoming match shows formattedTime instead.
                Text(
                    text = if (isLive) {
                        (if (isArabic) "🔴 مباشر (" else "🔴 LIVE (") + match.status + ")"
                    } else if (isFinished) {
                        if (isArabic) "انتهت" else "Full Time"
                    } else {
                        match.formattedTime
                    },
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Teams with score or kickoff time in the middle
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both team columns get weight(1f), so they split the space the centre column leaves
            // equally, and long names ellipsize instead of pushing the score off centre.
            TeamDisplay(match.homeTeamName, match.homeTeamLogo, Modifier.weight(1f))

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // VS and the kickoff time appear only when the match is neither live nor finished
                // and at least one score is null. Every other case shows a score, with a null side
                // shown as 0. Example: finished, homeScore 2, awayScore null gives "2 - 0". An
                // upcoming match that already has both scores also shows them.
                if (!isLive && !isFinished && (match.homeScore == null || match.awayScore == null)) {
                    Text(
                        text = "VS",
                        color = Color.White.copy(alpha = 0.45f),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = match.formattedTime,
                        color = Color(0xFF38BDF8),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Text(
                        text = "${match.homeScore ?: 0} - ${match.awayScore ?: 0}",
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }

                // Broadcasting channel badge
                if (!match.channelName.isNullOrEmpty()) {
                    // The channel line appears under either the VS block or the score, and only
                    // for a non-empty channelName. The same test chooses the "Go to Channel" label
                    // on the banner button.
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "📺",
                            fontSize = 10.sp
                        )
                        Text(
                            text = match.channelName,
                            color = Color(0xFF94A3B8),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            TeamDisplay(match.awayTeamName, match.awayTeamLogo, Modifier.weight(1f))
        }
    }
}

/**
 * Renders one team as a 54 dp circular badge above a single-line name. The width comes from the
 * modifier the caller passes in.
 */
@Composable
private fun TeamDisplay(
    name: String,
    logo: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Team logo, or the first letter of the name when no logo is available
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.06f))
                .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape)
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null or empty logo shows the name's first character instead. An empty name gives
            // an empty badge, because take(1) returns an empty string. A logo is loaded by Coil
            // from the given model and scaled to fit inside the 6 dp padding.
            if (!logo.isNullOrEmpty()) {
                AsyncImage(
                    model = logo,
                    contentDescription = name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else {
                Text(
                    text = name.take(1),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // The name is limited to one centred line and cut with an ellipsis when it is wider than
        // the column's share of the row.
        Text(
            text = name,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

// Applies a (width, height) pair as the modifier size
private fun Modifier.size(size: Pair<Dp, Dp>): Modifier = this.width(size.first).height(size.second)

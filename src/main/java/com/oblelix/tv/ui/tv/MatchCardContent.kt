/*
 * Renders a single match card in two parts: a header row and a teams row. The header holds the
 * league name, a favorite star, an optional channel badge and a status badge. The teams row shows
 * both teams with either the kick-off time or the score between them. Badge colors come from the
 * isLive and isFinished flags passed in, while the badge text and the choice between time and
 * score are worked out from the match's own status code. The isAr flag only switches the badge
 * wording between Arabic and English.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelix.tv.data.remote.SportMatchItem

internal class MatchCardContent(
    private val match: SportMatchItem,
    private val isLive: Boolean,
    private val isFinished: Boolean,
    private val isAr: Boolean
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
        focused: Boolean
    ): Unit {
        val cardShape = RoundedCornerShape(12.dp)
        // A favorite match gets a tinted border instead of the faint white one, and padding is
        // applied after the border so the content sits inside it.
        Column(
            Modifier.fillMaxWidth().background(Color(4279179050L.toInt()), RectangleShape).border(1.dp, if (match.isFavoriteMatch()) Color(4281908728L.toInt()).copy(alpha = 0.6f) else Color.White.copy(alpha = 0.08f), cardShape).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header: league on one side, channel and status on the other
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty league name falls back to a fixed Arabic league title, whatever
                    // isAr is.
                    Text(
                        text = match.leagueName.ifEmpty { "دوري روشن السعودي" },
                        color = Color(4287931320L.toInt()),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The star repeats the favorite cue from the border, next to the league name.
                    if (match.isFavoriteMatch()) {
                        Text(
                            text = "⭐",
                            fontSize = 12.sp
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The channel badge is left out when channelName is null or empty.
                    if (!match.channelName.isNullOrEmpty()) {
                        Box(
                            Modifier.clip(RoundedCornerShape(4.dp)).background(Color(4279286145L.toInt()).copy(alpha = 0.2f), RectangleShape).padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = "📺 " + match.channelName,
                                color = Color(4281652121L.toInt()),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    // Live takes precedence over finished: if both flags are true, the live colors
                    // are used.
                    val statusBackground = if (isLive) Color(4293870660L.toInt()).copy(alpha = 0.25f)
                        else if (isFinished) Color(4284773515L.toInt()).copy(alpha = 0.2f)
                        else Color(4278355143L.toInt()).copy(alpha = 0.2f)
                    val statusColor = if (isLive) Color(4294472049L.toInt())
                        else if (isFinished) Color(4287931320L.toInt())
                        else Color(4281908728L.toInt())
                    // Known codes are translated and any other code is shown raw. For example,
                    // status HT with isAr false gives "🔴 LIVE (HT)", while AET passes through
                    // unchanged as AET.
                    val statusText = when (match.status) {
                        "1H", "2H", "HT", "LIVE" -> (if (isAr) "🔴 مباشر (" else "🔴 LIVE (") + match.status + ")"
                        "NS" -> if (isAr) "مجدولة" else "Scheduled"
                        "FT" -> if (isAr) "انتهت" else "FT"
                        else -> match.status
                    }
                    // The badge background is a translucent tint of the state color, clipped to
                    // 4dp rounded corners.
                    Box(
                        Modifier.clip(RoundedCornerShape(4.dp)).background(statusBackground, RectangleShape).padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = statusText,
                            color = statusColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
            // Teams with the score or kick-off time between them
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both team rows take weight 1f around the fixed 100dp centre column, so they
                // split the leftover width evenly.
                Row(
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Logos load asynchronously and are marked decorative with a null content
                    // description.
                    AsyncImage(
                        model = match.homeTeamLogo,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                    Text(
                        text = match.homeTeamName,
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
                Column(
                    Modifier.width(100.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // These lists are wider than the badge's. ET, P and PEN also count as live
                    // here, and isLive() on the match can mark it live whatever its code is.
                    val isLiveStatus = listOf("1H", "HT", "2H", "LIVE", "ET", "P", "PEN").contains(match.status) || match.isLive()
                    val isFinishedStatus = listOf("FT", "AET", "PEN", "FINISHED").contains(match.status)
                    // Kick-off time shows only for a match that is neither live nor finished and
                    // is missing at least one score. For example, status NS with both scores null
                    // shows formattedTime, but NS with scores 1 and 0 shows 1 - 0.
                    if (!isLiveStatus && !isFinishedStatus && (match.homeScore == null || match.awayScore == null)) {
                        Text(
                            text = match.formattedTime,
                            color = Color(4281908728L.toInt()),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    } else {
                        // A missing score prints as 0, so a live match without scores yet reads 0
                        // - 0.
                        Text(
                            text = "" + (match.homeScore ?: 0) + " - " + (match.awayScore ?: 0),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // Spacing aligned to End pushes the away name and logo against the far edge,
                // mirroring the home side.
                Row(
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = match.awayTeamName,
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                    AsyncImage(
                        model = match.awayTeamLogo,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                }
            }
        }
    }
}

/*
 * Renders one sport-match card as a Compose column. A header row holds the league name and an
 * optional channel chip. Below it, a row holds the home and away team lines on one side and a 90
 * dp score column on the other. The score column picks one of three things to show: a reveal chip,
 * the kickoff time, or a score. The choice depends on match.status, match.isLive, the two scores
 * and isSpoilerHidden. Under it sits a status line whose text and colour also follow match.status
 * and isAr.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

/**
 * Content of a single sport-match card: league name and channel chip, home/away team logos and
 * names, the score (or kickoff time) and a status line below it. While [isSpoilerHidden] is set
 * and the match has started, a "Reveal"/"كشف" chip replaces the score.
 */
internal class MatchCardItemContent(
    private val match: SportMatchItem,
    private val isSpoilerHidden: Boolean,
    private val isAr: Boolean
) {

    /**
     * The operator form lets a holder of this object call it like a composable function;
     * everything drawn comes from the constructor fields.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        revealed: Boolean
    ) {
        // Favourite matches get a translucent sky-blue border; all others get a faint white one,
        // so the card outline is always present.
        val borderColor = if (match.isFavoriteMatch) Color(0xFF38BDF8).copy(alpha = 0.4f) else Color.White.copy(alpha = 0.08f)
        Column(
            Modifier.fillMaxWidth().background(Color(0xFF0F172A), RectangleShape)
                .border(1.dp, borderColor, RoundedCornerShape(10.dp)).padding(12.dp)
        ) {
            Row(Modifier.fillMaxWidth().padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                // An empty league name falls back to a fixed Arabic league name whether or not
                // isAr is set.
                Text(text = match.leagueName.ifEmpty { "دوري روشن السعودي" }, color = Color(0xFF94A3B8), fontSize = 10.sp, maxLines = 1)
                // The chip is drawn only when channelName is neither null nor empty.
                if (!match.channelName.isNullOrEmpty()) {
                    Box(
                        Modifier.clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFF10B981).copy(alpha = 0.2f), RectangleShape).padding(horizontal = 5.dp, vertical = 2.dp)
                    ) {
                        // The elvis only satisfies the nullable type; the check above means the
                        // empty fallback is not reached.
                        Text(text = match.channelName ?: "", color = Color(0xFF34D399), fontSize = 9.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }

            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                // Weight 1 gives the team lines all the row width left over after the fixed 90 dp
                // score column.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        AsyncImage(model = match.homeTeamLogo, contentDescription = null, modifier = Modifier.size(20.dp))
                        Text(text = match.homeTeamName, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Normal, maxLines = 1)
                    }

                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        AsyncImage(model = match.awayTeamLogo, contentDescription = null, modifier = Modifier.size(20.dp))
                        Text(text = match.awayTeamName, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Normal, maxLines = 1)
                    }
                }

                Column(Modifier.width(90.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // These statuses (or the live flag) mean play has begun or ended, so a score
                    // could spoil it. "NS" is not among them, so unstarted matches show their
                    // kickoff time even when spoilers are hidden.
                    val isLiveScore = match.status in listOf("1H", "HT", "2H", "LIVE", "ET", "P", "FT", "AET", "PEN", "FINISHED") || match.isLive

                    // The chip needs both conditions, so with spoilers hidden a match whose status
                    // is "NS" and whose live flag is false still falls through to the time or
                    // score branch.
                    if (isSpoilerHidden && isLiveScore) {
                        Box(
                            Modifier.clip(RoundedCornerShape(4.dp)).background(Color(0xFFD97706), RectangleShape).padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(text = if (isAr) "كشف" else "Reveal", color = Color.White, fontSize = 9.sp)
                        }
                    } else {
                        // This narrower set leaves out the finished codes FT, AET and FINISHED,
                        // but keeps PEN.
                        val isLive = match.status in listOf("1H", "HT", "2H", "LIVE", "ET", "P", "PEN") || match.isLive
                        // Kickoff time shows only for a match that is neither live nor finished
                        // and is missing at least one score. Status "NS" with both scores null
                        // shows the time. Status "NS" with scores 1 and 0 shows "1 - 0". Status
                        // "FT" with null scores skips the time and shows the score branch.
                        val showNormalTime = !isLive && match.status !in listOf("FT", "AET", "PEN", "FINISHED") && (match.homeScore == null || match.awayScore == null)
                        if (showNormalTime) {
                            Text(text = match.formattedTime, color = Color(0xFF38BDF8), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                        } else {
                            // A missing score prints as 0, so "FT" with null scores reads "0 - 0".
                            Text(text = "${match.homeScore ?: 0} - ${match.awayScore ?: 0}", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }

                    // Statuses such as "ET" or "PEN" count as live for the score above, but here
                    // they fall to the else branch. They appear as raw text in light grey, not as
                    // the red live label.
                    Spacer(Modifier.height(2.dp))
                    // Only 1H, 2H and HT get the red live label with the code. FT and NS are
                    // translated in Arabic, and any other status is shown raw.
                    Text(
                        text = when (match.status) {
                            "1H", "2H", "HT" -> if (isAr) "🔴 مباشر (${match.status})" else "🔴 LIVE (${match.status})"
                            "FT" -> if (isAr) "انتهت" else "FT"
                            "NS" -> if (isAr) "لم تبدأ" else "NS"
                            else -> match.status
                        },
                        color = if (match.status in listOf("1H", "2H", "HT")) Color(0xFFEF4444) else Color.LightGray,
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}

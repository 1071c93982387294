/*
 * Draws one sports match card in a lazy list, chosen by index. The top row shows the league and
 * round with the day and time, the middle row shows the home and away teams with their logos
 * around the score, and the bottom row shows the status and channel. Scores sit behind a SHOW
 * badge when the profile in profileData asks to hide them and the match id is not in
 * revealedMatchIds. Clicking the card adds the id, which reveals that match's score. isAr picks
 * the badge wording, and the other texts show the match item's fields either way.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.ui.components.TVFocusableCard

class MatchItemContent(
    private val items: List<SportMatchItem>,
    private val revealedMatchIds: SnapshotStateList<Int>,
    private val profileData: MutableState<PremiumProfileResponse?>,
    private val isAr: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A score is hidden only when a profile is loaded and hideMatchScores is true, so a null
        // profile shows every score. The snapshot list is read here, so adding an id on click
        // recomposes this item and turns isHidden false.
        val isHidden = profileData.value?.hideMatchScores == true && !revealedMatchIds.contains(item.id)
        
        // The click only acts while the score is hidden, so clicking a card whose score is shown
        // does nothing. This code never removes ids, so a revealed score stays visible for as long
        // as the shared list keeps the id.
        TVFocusableCard(
            onClick = {
                if (isHidden) revealedMatchIds.add(item.id)
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                // Header: League and Time
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // An amber pill with black text holds the league name and round name joined by
                    // " - ".
                    Box(modifier = Modifier.background(Color(0xFFFFB300), RoundedCornerShape(16.dp)).padding(horizontal = 8.dp, vertical = 2.dp)) {
                        Text(
                            text = if (isAr) "${item.leagueName} - ${item.roundName}" else "${item.leagueName} - ${item.roundName}",
                            color = Color.Black, fontSize = 8.sp, fontWeight = FontWeight.Bold
                        )
                    }
                    Text(text = if (isAr) "${item.day} • ${item.formattedTime}" else "${item.day} • ${item.formattedTime}", color = Color.Gray, fontSize = 8.sp)
                }
                
                Spacer(modifier = Modifier.height(8.dp))
                
                // Teams and Scores
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Home Team
                    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        // The logo is loaded asynchronously from the item's logo value and clipped
                        // to a 24dp circle. Its description is null because the team name is shown
                        // next to it.
                        AsyncImage(model = item.homeTeamLogo, contentDescription = null, modifier = Modifier.size(24.dp).clip(CircleShape), contentScale = ContentScale.Fit)
                        Spacer(modifier = Modifier.width(4.dp))
                        // One line with an ellipsis keeps a long home team name inside the
                        // weighted half of the row instead of wrapping the card taller.
                        Text(text = if (isAr) item.homeTeamName else item.homeTeamName, color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
                    }
                    
                    // Score Section
                    val scoreButton = @Composable {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A null score shows as "-", so a match with no scores yet reads "- :
                            // -".
                            Text(text = "${item.homeScore ?: "-"}", color = Color(0xFFFFB300), fontSize = 14.sp, fontWeight = FontWeight.Black)
                            Text(text = " : ", color = Color.Gray, fontSize = 14.sp, fontWeight = FontWeight.Black)
                            Text(text = "${item.awayScore ?: "-"}", color = Color(0xFFFFB300), fontSize = 14.sp, fontWeight = FontWeight.Black)
                        }
                    }
                    
                    // The 70dp minimum width keeps the middle slot from shrinking to the narrow
                    // SHOW badge, so the two weight(1f) team rows get about the same space whether
                    // the score is hidden or shown.
                    Box(modifier = Modifier.widthIn(min = 70.dp).padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
                        if (isHidden) {
                            Box(modifier = Modifier.background(Color(0xFFFFB300), RoundedCornerShape(8.dp)).padding(horizontal = 6.dp, vertical = 2.dp)) {
                                // The badge replaces the score text entirely; the card click, not
                                // this badge, reveals the score.
                                Text(text = if (isAr) "عرض" else "SHOW", color = Color.Black, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                            }
                        } else {
                            scoreButton()
                        }
                    }
                    
                    // Away Team
                    Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                        // The away side mirrors the home side: it is aligned to the end, with the
                        // name before the logo.
                        Text(text = if (isAr) item.awayTeamName else item.awayTeamName, color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
                        Spacer(modifier = Modifier.width(4.dp))
                        AsyncImage(model = item.awayTeamLogo, contentDescription = null, modifier = Modifier.size(24.dp).clip(CircleShape), contentScale = ContentScale.Fit)
                    }
                }
                
                Spacer(modifier = Modifier.height(8.dp))
                
                // Footer: Status and Channel
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    val targetStatus = if (isAr) item.status else item.status
                    // Live matches show their status in red, and all others in gray.
                    val statusColor = if (item.isLive) Color.Red else Color.Gray
                    Text(
                        text = if (isAr) targetStatus else targetStatus,
                        color = statusColor,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.Tv, contentDescription = null, modifier = Modifier.size(8.dp), tint = Color.Gray)
                        Spacer(modifier = Modifier.width(2.dp))
                        // A null channel name becomes an empty text, so the TV icon still shows
                        // with no label beside it.
                        Text(text = if (isAr) item.channelName.orEmpty() else item.channelName.orEmpty(), color = Color.Gray, fontSize = 9.sp)
                    }
                }
            }
        }
    }
}

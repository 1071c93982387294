/*
 * Draws the inside of one series card in the downloads library. The top row shows the poster, the
 * title, a count of downloaded episodes and an icon that depends on isExpanded. While isExpanded
 * is true, a divider follows, then one row per entry in episodes, in the order given. Each episode
 * row builds a label from its numbers, adds a play button or a progress ring depending on status,
 * and ends with a delete button. Click handlers and the progress value come from remember, so they
 * are rebuilt only when their keys change.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.ui.components.TVPosterImage
import com.oblelix.tv.util.DownloadManager
import unnamed.ContentRepository
import unnamed.ab2
import unnamed.ar
import unnamed.e7
import unnamed.pw0
import androidx.compose.ui.graphics.Color as vi0
import unnamed.vu4
import unnamed.*

@Composable
internal fun ColumnScope.TVLibraryCardContent(
    isExpanded: Boolean,
    series: DownloadItem,
    repository: ContentRepository,
    isAr: Boolean,
    episodes: List<DownloadItem>,
    downloadManager: DownloadManager,
    context: Context,
    downloadsState: MutableState<List<DownloadItem>>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = e7.a.k
    ) {
        // The poster is drawn in a 50 by 70 dp box clipped to 8 dp rounded corners, and
        // series.title is passed in two argument positions.
        TVPosterImage(
            series.imageUrl,
            series.title,
            repository,
            Modifier.size(50.dp, 70.dp).clip(RoundedCornerShape(8.dp)),
            series.title,
            pw0.a.a
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width is left after the poster, the 16 dp
        // spacer and the icon, so a long title does not push the icon out of the row.
        Column(Modifier.weight(1f)) {
            Text(series.title, color = vi0.e, fontSize = 16.sp, fontWeight = ab2.f)
            Spacer(Modifier.height(4.dp))
            // The count line is episodes.size followed by a suffix in the chosen language: three
            // episodes in English give "3 Episodes Downloaded", and an empty list gives "0
            // Episodes Downloaded".
            val sb = StringBuilder()
            sb.append(episodes.size)
            val suffix = if (isAr) {
                " حلقة محملة"
            } else {
                " Episodes Downloaded"
            }
            sb.append(suffix)
            Text(sb.toString(), color = vi0.c, fontSize = 12.sp)
        }
        // The image changes with isExpanded, while the content description stays "Expand" in both
        // states.
        Icon(if (isExpanded) ar.a() else vu4.a(), "Expand", tint = vi0.c)
    }
    // Episode rows are composed only while the card is expanded, so a collapsed card draws just
    // the header row.
    if (isExpanded) {
        HorizontalDivider(color = vi0.e.copy(alpha = 0.05f))
        Column(Modifier.padding(start = 16.dp, bottom = 12.dp)) {
            for (episode in episodes) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = e7.a.k
                ) {
                    Column(Modifier.weight(1f)) {
                        // A numbered episode gets a season and episode label, so seasonNum 2 with
                        // episodeNum 5 reads "Season 2 - Episode 5" in English, and its title goes
                        // on a second line. An unnumbered episode uses its title as the label and
                        // has no second line.
                        val episodeLabel = if (episode.episodeNum != null) {
                            val seasonNum = episode.seasonNum
                            val episodeNum = episode.episodeNum
                            val seasonPrefix: String
                            val episodeSeparator: String
                            if (isAr) {
                                seasonPrefix = "الموسم "
                                episodeSeparator = " - الحلقة "
                            } else {
                                seasonPrefix = "Season "
                                episodeSeparator = " - Episode "
                            }
                            seasonPrefix + seasonNum + episodeSeparator + episodeNum
                        } else {
                            episode.title
                        }
                        Text(episodeLabel, color = vi0.e, fontSize = 13.sp, fontWeight = ab2.e)
                        if (episode.episodeNum != null) {
                            Text(episode.title, color = vi0.c, fontSize = 11.sp)
                        }
                    }
                    // Status is compared with exact strings. Any value other than "completed" or
                    // "downloading" shows neither a play button nor a ring, but the delete button
                    // still appears.
                    if (episode.status == "completed") {
                        // The play action is cached per manager, episode, context and language, so
                        // recompositions reuse the same click handler.
                        val deleteEpisodeClick = remember(downloadManager, episode, context, isAr) {
                            PlayDownloadedEpisodeAction(downloadManager, episode, context, isAr)
                        }
                        IconButton(
                            onClick = deleteEpisodeClick,
                            modifier = Modifier
                                .size(32.dp)
                                .background(vi0.e.copy(alpha = 0.1f), RoundedCornerShape(16.dp)),
                            content = LibraryEpisodeIcons.play
                        )
                    } else if (episode.status == "downloading") {
                        // Progress is computed once for each episode value, so the ring changes
                        // only when a different episode object arrives.
                        val progress = remember(episode) {
                            EpisodeProgressFraction(episode)
                        }
                        CircularProgressIndicator(
                            progress = progress,
                            modifier = Modifier.size(24.dp),
                            color = Color(0xFFFF8000),
                            strokeWidth = 2.dp
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // The delete action takes the same inputs as the play action plus
                    // downloadsState, which it receives so it can work on the shared download
                    // list.
                    val sourcesClick = remember(downloadManager, episode, context, isAr) {
                        DeleteEpisodeAction(downloadManager, episode, context, isAr, downloadsState)
                    }
                    IconButton(
                        onClick = sourcesClick,
                        content = LibraryEpisodeIcons.delete
                    )
                }
            }
        }
    }
}

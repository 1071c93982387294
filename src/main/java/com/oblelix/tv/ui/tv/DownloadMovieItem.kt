/*
 * Draws one downloaded movie as a TV library card. A cropped poster fills the box, a delete button
 * sits in the top-start corner, a status overlay sits in the centre and a one-line title bar runs
 * along the bottom. The delete button runs a remembered DeleteMovieAction, which writes a fresh
 * list into the shared downloads state. movie.status picks the centre overlay, and the play
 * badge's colour follows itemFocused, so a focus change recomposes the card. TVLibraryCardBody
 * forwards to it with variantConfig fixed to false.
 */
package com.oblelix.tv.ui.tv

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.ui.components.TVPosterImage
import com.oblelix.tv.util.DownloadManager

import unnamed.ContentRepository

// Card content for a downloaded movie; focus highlighting is read from itemFocused.
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun BoxScope.DownloadMovieItem(
    movie: DownloadItem,
    repository: ContentRepository,
    downloadManager: DownloadManager,
    context: Context,
    isAr: Boolean,
    downloads: MutableState<List<DownloadItem>>,
    itemFocused: MutableState<Boolean>,
    variantConfig: Boolean
) {
    // A Box draws its children in the order they are declared, so the poster, declared first, sits
    // beneath the button, the overlay and the title bar, and the dark fill sits behind the poster.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF1A202C), RectangleShape)
    ) {
        TVPosterImage(
            movie.imageUrl,
            movie.title,
            repository,
            Modifier.fillMaxSize(),
            movie.title,
            ContentScale.Crop
        )
        // The remember is keyed on the values the action captures other than downloads. The same
        // handler survives recomposition and is rebuilt when any key changes, for example when the
        // card is given a different movie.
        val actionRunnable = remember(downloadManager, movie, context, isAr) {
            DeleteMovieAction(
                downloadManager = downloadManager,
                movie = movie,
                context = context,
                isAr = isAr,
                downloads = downloads
            )
        }
        // It sits in the top-start corner, clear of the centred overlay and the bottom bar. The 14
        // dp radius is half of the 28 dp size, which makes the background a circle.
        IconButton(
            onClick = actionRunnable,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(6.dp)
                .size(28.dp)
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(14.dp))
        ) {
            Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
        }

        // Status strings are compared exactly. "completed" shows the play badge, "downloading"
        // shows the progress strip, and any other value, including an unknown one, falls to the
        // text badge below.
        if (movie.status == "completed") {
            // A 40 dp size with a 20 dp radius makes a circle. The fill is orange while
            // itemFocused is true and translucent white otherwise.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center)
                    .background(
                        if (itemFocused.value) Color(0xFFFF7B00) else Color.White.copy(alpha = 0.8f),
                        RoundedCornerShape(20.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.PlayArrow, contentDescription = "Play", tint = Color.Black)
            }
        } else if (movie.status == "downloading") {
            // Centred like the other overlays, so the title bar along the bottom leaves it showing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .background(Color.Black.copy(alpha = 0.8f), RectangleShape)
                    .padding(6.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The progress is passed as a function that returns a Float, so a progress of
                    // 45 yields 0.45f. It is remembered on movie, so a new DownloadItem with a
                    // changed progress builds a new fraction.
                    val progress = remember(movie) { DownloadProgressFraction(movie) }
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp),
                        color = Color(0xFFFF7B00)
                    )
                    Spacer(Modifier.height(2.dp))
                    val progressLabelPrefix = if (isAr) {
                        "جاري التحميل: "
                    } else {
                        "Downloading: "
                    }
                    // The label shows the raw progress value followed by a percent sign, so 45
                    // reads "Downloading: 45%" in English.
                    Text(
                        text = "$progressLabelPrefix${movie.progress}%",
                        color = Color.White,
                        fontSize = 9.sp
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                    .padding(6.dp)
            ) {
                Text(
                    text = if (movie.status == "failed") {
                        if (isAr) "فشل التحميل" else "Download Failed"
                    } else {
                        if (isAr) "معلق" else "Pending"
                    },
                    color = Color.Red,
                    fontSize = 10.sp
                )
            }
        }

        // It is declared last, so it draws over the poster's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color.Black.copy(alpha = 0.6f), RectangleShape)
                .padding(6.dp)
        ) {
            // A single line with an ellipsis keeps a long title from growing the bar upward toward
            // the centre overlay.
            Text(
                text = movie.title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/** The library card's body, under the name the library row uses. */
@Composable
internal fun BoxScope.TVLibraryCardBody(
    item: DownloadItem,
    repository: ContentRepository,
    downloadManager: DownloadManager,
    context: Context,
    isAr: Boolean,
    downloadsState: MutableState<List<DownloadItem>>,
    isFocused: MutableState<Boolean>
) = DownloadMovieItem(item, repository, downloadManager, context, isAr, downloadsState, isFocused, false)

package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.models.DownloadItem
import com.oblelix.tv.util.DownloadManager
import kotlinx.coroutines.delay
import unnamed.ContentRepository

/**
 * The offline library ("library" route): downloaded movies as a row of cards (play, delete, progress
 * of a running download), downloaded episodes grouped by series, one series open at a time.
 */
@Composable
fun TVLibraryScreen(repository: ContentRepository, downloadManager: DownloadManager, isAr: Boolean) {
    val context = LocalContext.current
    val downloadsState = remember { mutableStateOf(downloadManager.getDownloads()) }
    val expandedSeriesIdState = remember { mutableStateOf<Int?>(null) }
    val downloads = downloadsState.value
    // While a download runs, its status and progress are read again every second.
    val running = downloads.any { it.status == "downloading" }
    LaunchedEffect(running) {
        while (running) {
            delay(1000)
            downloadsState.value = downloadManager.getDownloads()
        }
    }
    val movies = downloads.filter { it.contentType != "series" }
    // One card a series, under the series name (an episode's title is "<series> - <episode>").
    val series = downloads.filter { it.contentType == "series" }.distinctBy { it.seriesId }
        .map { it.copy(title = it.title.substringBefore(" - ")) }

    Column(Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 24.dp)) {
        Text(if (isAr) "المكتبة" else "Library", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(
            (if (isAr) "التحميلات: " else "Downloads: ") + sizeText(downloadManager.getDownloadsSize()) +
                (if (isAr) " · المساحة المتاحة: " else " · Free: ") + sizeText(downloadManager.getFreeDiskSpace()),
            color = Color.Gray, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
        )
        if (downloads.isEmpty()) {
            Box(Modifier.weight(1f).fillMaxWidth(), Alignment.Center) {
                Text(if (isAr) "لا توجد تحميلات بعد" else "No downloads yet", color = Color.Gray, fontSize = 16.sp)
            }
            return@Column
        }
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (movies.isNotEmpty()) {
                item { LibrarySectionTitle((if (isAr) "الأفلام (" else "Movies (") + movies.size + ")") }
                item {
                    val movieCard = TVLibraryItemContent(movies, downloadManager, context, isAr, repository, downloadsState)
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        items(movies.size, contentType = TVLibraryContentTypeLookup(TVLibraryItemsDefaultKey, movies)) { index ->
                            Box(Modifier.size(130.dp, 195.dp)) { movieCard(this@items, index) }
                        }
                    }
                }
            }
            if (series.isNotEmpty()) {
                item { LibrarySectionTitle((if (isAr) "المسلسلات (" else "Series (") + series.size + ")") }
                items(series.size, contentType = TVLibraryContentTypeLookup(TVLibraryItemsDefaultKey, series)) { index ->
                    TVLibraryItemContent(series, index, downloadsState, expandedSeriesIdState, repository, isAr, downloadManager, context)
                }
            }
        }
    }
}

@Composable
private fun LibrarySectionTitle(title: String) {
    Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 4.dp))
}

private fun sizeText(bytes: Long): String =
    if (bytes >= 1L shl 30) String.format(java.util.Locale.US, "%.1f GB", bytes / 1_073_741_824.0)
    else String.format(java.util.Locale.US, "%.1f MB", bytes / 1_048_576.0)

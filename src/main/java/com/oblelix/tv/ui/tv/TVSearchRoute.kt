package com.oblelix.tv.ui.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.player.PlayerActivity
import unnamed.ContentRepository

/**
 * The "search" route: TVSearchScreen over the catalogue on screen (the cached one when nothing is
 * loaded yet). A channel plays at once; a movie or series opens its details route.
 */
@Composable
fun TVSearchRoute(repository: ContentRepository, prefs: PreferencesManager, navigate: (String) -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(Unit) { if (repository.channels.value.isEmpty() && repository.vodItems.value.isEmpty()) repository.reloadLocal() }
    TVSearchScreen(
        repository,
        prefs,
        onChannelClick = { channel ->
            val category = repository.liveCategoriesState.value.firstOrNull { it.categoryId == channel.categoryId }?.categoryName
            PlayerActivity.start(context, repository.getLiveStreamUrl(channel.streamId), channel.name, isLive = true,
                contentId = channel.streamId, contentType = "live", categoryName = category)
        },
        onVodClick = { navigate("details/vod/${it.streamId}") },
        onSeriesClick = { navigate("details/series/${it.seriesId}") },
    )
}

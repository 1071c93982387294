package com.oblelix.tv.ui.components

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.delay
import unnamed.ContentRepository

/**
 * Poster image that asks the repository for a fallback poster URL when the given URL
 * is missing or fails to load.
 */
@Composable
fun TVPosterImage(
    url: String?,
    title: String,
    repository: ContentRepository,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop
) {
    val safeUrl = url?.trim().orEmpty()
    // The literal text "null" counts as missing, the same as blank.
    val isUrlEmpty = safeUrl.isEmpty() || safeUrl == "null"
    
    var resolvedUrl by remember(safeUrl, title) { mutableStateOf(if (!isUrlEmpty) safeUrl else "") }
    var loadFailed by remember(safeUrl, title) { mutableStateOf(false) }

    // Refetch fallback after delay if URL is missing or has failed to load
    LaunchedEffect(safeUrl, title, loadFailed) {
        if (isUrlEmpty || loadFailed) {
            // The delay is cancellable, so if the URL or title changes within 400 ms this run is
            // dropped before the repository is called.
            delay(400) // Debounce lightly
            Log.d("TVPosterImage", "Requesting fallback poster for: '$title'")
            val fallbackUrl = repository.fetchPosterUrl(title, "vod")
            if (!fallbackUrl.isNullOrEmpty()) {
                Log.d("TVPosterImage", "Setting fallback poster for '$title': $fallbackUrl")
                resolvedUrl = fallbackUrl
            }
        }
    }

    // An empty string becomes a null model, so nothing is requested.
    AsyncImage(
        model = resolvedUrl.ifEmpty { null },
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        onState = { state ->
            if (state is AsyncImagePainter.State.Error) {
                Log.d("TVPosterImage", "Failed to load image for '$title' (url: $resolvedUrl): ${state.result.throwable.message ?: "Unknown error"}")
                // Only a failure of the original URL triggers the fallback lookup
                if (resolvedUrl == safeUrl && resolvedUrl.isNotEmpty()) {
                    // Once true it stays true for this URL and title, so the fallback is requested
                    // at most once after a failure and a failing fallback never loops.
                    loadFailed = true
                }
            }
        }
    )
}

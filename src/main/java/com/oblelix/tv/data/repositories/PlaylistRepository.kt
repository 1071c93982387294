/*
 * Maps a playlist-based lookup onto the single ContentRepository.
 */
package com.oblelix.tv.data.repositories

import android.content.Context
import com.oblelix.tv.ThakiApp
import com.oblelix.tv.data.repository.ContentRepository

/** A playlist's catalogue is the ContentRepository, which reads the active profile's (playlistId's) server. */
typealias PlaylistRepository = ContentRepository

/**
 * The playlistId is ignored: any value returns the same singleton from the application's provider.
 */
fun PlaylistRepository(context: Context, playlistId: String?): PlaylistRepository =
    (context.applicationContext as ThakiApp).repositoryProvider.get()

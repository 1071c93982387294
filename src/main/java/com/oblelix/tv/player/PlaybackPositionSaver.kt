/*
 * Copies the current playback position into lastPlaybackPosition, skipping live streams and zero
 * or negative positions, which leave the stored value unchanged.
 */
package com.oblelix.tv.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class PlaybackPositionSaver(
    private val isLive: Boolean,
    private val position: State<Long>,
    private val lastPlaybackPosition: MutableState<Long>,
) {
    suspend fun save() {
        if (position.value > 0 && !isLive) {
            lastPlaybackPosition.value = position.value
        }
    }
}

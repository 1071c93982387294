/*
 * Declares the contract that each playback backend implements. A caller calls init with a context,
 * a URL and a start position, then drives the player through play, pause and seekTo, and finally
 * calls release. The caller hosts the view from getPlayerView and watches buffering, playing,
 * position, duration, buffered position and error through the flows.
 */
package com.oblelix.tv.player

import android.content.Context
import android.view.View

import kotlinx.coroutines.flow.StateFlow

/**
 * Unified Player Engine Interface
 */
interface PlayerEngine {
    
    // State flows
    val isBuffering: StateFlow<Boolean>
    
    /**
     * State is exposed as StateFlow, so a new collector receives the current value at once rather
     * than waiting for the next change.
     */
    val isPlaying: StateFlow<Boolean>
    
    val currentPosition: StateFlow<Long>
    
    val duration: StateFlow<Long>
    
    val bufferedPosition: StateFlow<Long>
    
    val error: StateFlow<String?>
    
    // Initialize player
    fun init(context: Context, url: String, startPosition: Long)
    
    // Playback controls
    fun play()
    
    fun pause()
    
    fun seekTo(positionMs: Long)
    
    fun release()
    
    // Player view
    fun getPlayerView(context: Context): View
    
    // Aspect ratio
    fun setAspectRatio(mode: AspectRatioMode)
}

package com.oblelix.tv.player;

import android.content.Context;
import android.view.View;

import unnamed.StateFlow;

/**
 * Unified Player Engine Interface
 */
public interface PlayerEngine {
    
    // State flows
    public abstract StateFlow<Boolean> isBuffering();
    
    /**
     * State is exposed as StateFlow, so a new collector receives the current value at once rather
     * than waiting for the next change.
     */
    public abstract StateFlow<Boolean> isPlaying();
    
    public abstract StateFlow<Long> getCurrentPosition();
    
    public abstract StateFlow<Long> getDuration();
    
    public abstract StateFlow<Long> getBufferedPosition();
    
    public abstract StateFlow<java.lang.String> getError();
    
    // Initialize player
    public abstract void init(Context context, java.lang.String url, long startPosition);
    
    // Playback controls
    public abstract void play();
    
    public abstract void pause();
    
    public abstract void seekTo(long positionMs);
    
    public abstract void release();
    
    // Player view
    public abstract View getPlayerView(Context context);
    
    // Aspect ratio
    public abstract void setAspectRatio(AspectRatioMode mode);
}

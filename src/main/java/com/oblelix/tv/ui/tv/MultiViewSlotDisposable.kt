package com.oblelix.tv.ui.tv

import androidx.media3.exoplayer.ExoPlayer
import unnamed.tf3
import unnamed.wj1
import unnamed.xf3
import unnamed.*

class MultiViewSlotDisposable(
    private val lifecycleOwner: xf3,
    private val observer: tf3,
    private val exoPlayer: ExoPlayer?
) : wj1 {

    /**
     * Detaches the observer first; with a null player, that is the only step.
     */
    override fun dispose() {
        this.lifecycleOwner.getLifecycle().c(this.observer)
        val exoPlayer = this.exoPlayer
        if (exoPlayer != null) {
            exoPlayer.release()
        }
    }
}

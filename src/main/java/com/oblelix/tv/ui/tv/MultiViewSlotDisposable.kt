/*
 * Cleanup for a disposable effect: it first detaches the observer from the lifecycle, then
 * releases the ExoPlayer; a null player skips release.
 */
package com.oblelix.tv.ui.tv

import androidx.media3.exoplayer.ExoPlayer
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.*

class MultiViewSlotDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val exoPlayer: ExoPlayer?
) : DisposableEffectResult {

    override fun dispose() {
        this.lifecycleOwner.lifecycle.removeObserver(this.observer)
        val exoPlayer = this.exoPlayer
        if (exoPlayer != null) {
            exoPlayer.release()
        }
    }
}

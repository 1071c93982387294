/*
 * Holds an owner and an observer so that disposing this effect result removes that observer from
 * the owner's lifecycle.
 */
package com.oblelix.tv.ui.tv

import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.*

/** Removes the lifecycle observer from its owner when disposed. */
class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

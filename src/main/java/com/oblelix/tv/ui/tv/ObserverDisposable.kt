package com.oblelix.tv.ui.tv

import unnamed.tf3
import unnamed.wj1
import unnamed.xf3
import unnamed.*

/** Removes the lifecycle observer from its owner when disposed. */
class ObserverDisposable(
    private val lifecycleOwner: xf3,
    private val observer: tf3
) : wj1 {
    /**
     * lifecycle is read from the owner when dispose runs, not when this object is built.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.c(observer)
    }
}

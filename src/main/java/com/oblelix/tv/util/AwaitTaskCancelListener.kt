package com.oblelix.tv.util

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

/**
 * Cancels the coroutine when the task is canceled.
 */
class AwaitTaskCancelListener(
    private val cont: CancellableContinuation<Any?>
) : OnCanceledListener {
    override fun onCanceled() {
        // A null cause ends the awaiting coroutine with a plain CancellationException, not a
        // failure.
        cont.cancel(null)
    }
}

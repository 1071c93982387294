package com.oblelix.tv.util

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Resumes the coroutine with the exception the task failed with.
 */
class AwaitTaskFailureListener(
    private val cont: CancellableContinuation<Any?>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The awaiting coroutine rethrows e where it suspended, keeping the task's own exception
        // type.
        cont.resumeWithException(e)
    }
}

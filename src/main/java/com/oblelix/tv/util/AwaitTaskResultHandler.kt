package com.oblelix.tv.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the coroutine with the task result.
 */
class AwaitTaskResultHandler(
    private val cont: CancellableContinuation<Any?>
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The result passes through untyped as Any?; the awaiting caller casts it.
        cont.resume(result)
    }
}

@file:Suppress("EXPOSED_PARAMETER_TYPE")

package unnamed

// الـ coroutine الذي يُطلق عند توقف تمرير العجلة
class WheelScrollStoppedContinuation(
    private val scrollableNode: nn5,
    private val velocity: Long,
) {
    suspend fun run() {
        val scrollMutator = scrollableNode.B
        // The stored velocity is passed as given; exceptions reach the caller.
        scrollMutator.b(velocity, true)
    }
}

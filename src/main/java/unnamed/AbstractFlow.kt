package unnamed

import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : y52<T> {
    final override suspend fun collect(collector: z52<in T>) {
        val safeCollector = bh5(collector, coroutineContext)
        try {
            // the only concrete flow type supplies the collecting block
            (this as eh5<T>).a.invoke(safeCollector)
        } finally {
            // Runs in finally, so the collector is released even when the block throws.
            safeCollector.releaseIntercepted()
        }
    }
}

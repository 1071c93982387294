// Adapter: unnamed.StateFlowFactory.create forwards to kotlinx.coroutines.flow.MutableStateFlow(value)
// (StateFlowKt.MutableStateFlow), as Java calls it.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlowFactory {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

// Adapter: forwards unnamed.SnapshotStateKt.mutableStateOf(value) to androidx.compose.runtime.mutableStateOf
// (default policy).
package unnamed

import androidx.compose.runtime.MutableState

object SnapshotStateKt {
    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}

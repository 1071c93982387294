// Adapter: forwards unnamed.SnapshotStateKt.mutableStateOf(value) to androidx.compose.runtime.mutableStateOf
// (default policy). States and StateFactory are other names of it (mq1, R8's name, is mq1.java).
package unnamed

import androidx.compose.runtime.MutableState

object SnapshotStateKt {
    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}

object States {
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotStateKt.mutableStateOf(value)
}

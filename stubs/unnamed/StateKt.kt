// Adapter: the Compose state names: d64 MutableState, g06 SnapshotStateList. RawMutableState is d64 as the
// files that write it without a type argument use it (they import it under that name).
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

typealias d64<T> = MutableState<T>
typealias g06<T> = SnapshotStateList<T>

/** d64 without a type argument */
typealias RawMutableState = MutableState<Any?>

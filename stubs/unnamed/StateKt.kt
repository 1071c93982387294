// Adapter: the Compose state name d64, MutableState. RawMutableState is d64 as the
// files that write it without a type argument use it (they import it under that name).
package unnamed

import androidx.compose.runtime.MutableState

typealias d64<T> = MutableState<T>

/** d64 without a type argument */
typealias RawMutableState = MutableState<Any?>

// Adapter: unnamed.g92, unnamed.FocusInfo and unnamed.FocusStatus are androidx.compose.ui.focus.FocusState;
// `state.a()` is its isFocused, `state.hasFocus()` its hasFocus.
package unnamed

import androidx.compose.ui.focus.FocusState

typealias g92 = FocusState
typealias FocusInfo = FocusState
typealias FocusStatus = FocusState

fun FocusState.a(): Boolean = isFocused

fun FocusState.hasFocus(): Boolean = hasFocus

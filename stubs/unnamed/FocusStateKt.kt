// Adapter: unnamed.g92 is androidx.compose.ui.focus.FocusState;
// `state.a()` is its isFocused, `state.hasFocus()` its hasFocus.
package unnamed

import androidx.compose.ui.focus.FocusState

typealias g92 = FocusState

fun FocusState.a(): Boolean = isFocused

fun FocusState.hasFocus(): Boolean = hasFocus

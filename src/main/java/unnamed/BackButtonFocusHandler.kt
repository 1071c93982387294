// The focus handler of the details screen's Back button; copies whether it is focused into backFocused.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * The in-projection lets a state typed Boolean, or typed with any supertype of Boolean, receive
 * the flag.
 */
class BackButtonFocusHandler(private val kind: Int, private val backFocused: MutableState<in Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // isFocused is false while only a child holds focus.
        backFocused.value = focusState.isFocused
    }
}

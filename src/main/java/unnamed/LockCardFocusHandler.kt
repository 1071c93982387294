// The focus handler of the details screen's Lock card; copies whether the card is focused into lockFocused.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * The in-projection lets a state of Boolean, or of a supertype, receive the flag.
 */
class LockCardFocusHandler(private val lockFocused: MutableState<in Boolean>, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Written on gain and loss alike; only the card itself counts as focused.
        lockFocused.value = focusState.isFocused
    }
}

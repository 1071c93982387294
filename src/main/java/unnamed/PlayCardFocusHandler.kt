// The focus handler of the details screen's Play card; copies whether the card is focused into playFocused.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * The in-projection lets a state of Boolean, or of a supertype, take the flag.
 */
class PlayCardFocusHandler(private val kind: Int, private val playFocused: MutableState<in Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Set on both gain and loss of focus.
        playFocused.value = focusState.isFocused
    }
}

// The focus handler of the details screen's Trailer card; copies whether the card is focused into trailerFocused.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * The in-projection lets a state of Boolean, or of a supertype of Boolean, take the flag.
 */
class TrailerCardFocusHandler(private val kind: Int, private val trailerFocused: MutableState<in Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Set on gain and on loss of focus alike.
        trailerFocused.value = focusState.isFocused
    }
}

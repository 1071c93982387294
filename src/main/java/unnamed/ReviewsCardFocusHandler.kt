// The focus handler of the details screen's Reviews card; copies whether the card is focused into reviewsFocused.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * The in-projection lets a state of Boolean, or of any supertype, hold the flag.
 */
class ReviewsCardFocusHandler(private val kind: Int, private val reviewsFocused: MutableState<in Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Written on every focus change, whether gain or loss.
        reviewsFocused.value = focusState.isFocused
    }
}

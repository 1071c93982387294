// The focus handler of the details screen's Favourite card; copies whether the card is focused into favoriteFocused.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * The in-projection accepts a state of Boolean or of a supertype of Boolean.
 */
class FavoriteCardFocusHandler(private val favoriteFocused: MutableState<in Boolean>, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Written on both gain and loss of focus; a focused child alone gives false.
        favoriteFocused.value = focusState.isFocused
    }
}

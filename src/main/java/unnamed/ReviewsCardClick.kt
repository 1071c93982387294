// The click of the details screen's Reviews card (wide layout); opens the
// reviews dialog.
package unnamed

import androidx.compose.runtime.MutableState

/**
 * Writes true on every click, so a second click while the dialog is open leaves the state as it
 * is.
 */
class ReviewsCardClick(private val reviewsState: MutableState<in Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        reviewsState.value = true
    }
}

// The click of the details screen's Reviews button (narrow layout); opens the
// reviews dialog.
package unnamed

import androidx.compose.runtime.MutableState

/**
 * Only ever writes true, so a repeat click while the dialog is open changes nothing.
 */
class ReviewsButtonClick(private val kind: Int, private val reviewsState: MutableState<in Boolean>) : () -> Unit {
    override fun invoke() {
        reviewsState.value = true
    }
}

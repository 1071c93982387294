// Adapter: unnamed.t92 is androidx.compose.foundation.FocusableKt: c(modifier, interactionSource, mask) is
// focusable$default, mask bit 2 leaving interactionSource at null (enabled, which R8 dropped, is true).
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

object t92 {
    @JvmStatic
    fun c(modifier: Modifier, interactionSource: MutableInteractionSource?, mask: Int): Modifier =
        modifier.focusable(interactionSource = if (mask and 2 != 0) null else interactionSource)
}

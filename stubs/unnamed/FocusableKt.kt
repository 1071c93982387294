// Adapter: IndicationHelper.indication(modifier, interactionSource, mask) is androidx.compose.foundation
// FocusableKt.focusable through its $default bridge (R8 dropped the enabled placeholder and the trailing
// argument): bit 0 of mask = enabled omitted (true), bit 1 = interactionSource omitted (null).
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

object IndicationHelper {
    /**
     * The mask is ignored here, so interactionSource is passed even where focusable$default would
     * replace it with null.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun indication(modifier: Modifier, interactionSource: MutableInteractionSource?, mask: Int): Modifier =
        modifier.focusable(interactionSource = interactionSource)
}

// Adapter: forwards to androidx.compose.foundation.ClickableKt. Clickables.clickable, ClickableKt.clickable and
// ng0.b (R8's name) are Modifier.clickable through its $default bridge with R8's constant trailing argument
// dropped: (modifier, enabled, onClickLabel, onClick, mask), bit 0 of mask = enabled omitted (true), the other
// bits the parameters callers pass as null anyway. ng0.c is Modifier.combinedClickable(onLongClick, onClick)
// on the empty Modifier.
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

object Clickables {
    /**
     * Only bit 0 of mask is read; the real $default bridge would also default onClickLabel when
     * its bit is set.
     */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = onClickLabel, onClick = onClick)
}

object ClickableKt {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        Clickables.clickable(modifier, enabled, onClickLabel, onClick, mask)
}

object ng0 {
    @JvmStatic
    fun b(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        Clickables.clickable(modifier, enabled, onClickLabel, onClick, mask)

    @JvmStatic
    fun c(onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
        Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
}

// Adapter: forwards unnamed.PaddingKt to androidx.compose.foundation.layout.PaddingKt (unmangled spellings).
// Paddings, LayoutModifiers, ModifierExtensions and s72 (R8's name) are other names of the same API and take
// the Dp as Float. s72, LayoutModifiers and ModifierExtensions are R8-merged facades that also hold
// androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged; the handler is passed on as given, so a
// remembered handler keeps the modifier equal between compositions.
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object PaddingKt {
    @JvmStatic
    @JvmName("padding")
    fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

    /**
     * padding-VpY3zN4$default with R8's constant trailing argument dropped. Both defaults are 0.dp, which is
     * also what a caller passes for an omitted value, so the mask needs no handling here.
     */
    @JvmStatic
    @JvmName("padding\$default")
    @Suppress("UNUSED_PARAMETER")
    fun paddingDefault(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int): Modifier =
        modifier.padding(horizontal = horizontal, vertical = vertical)
}

/** FocusChangedModifierKt.onFocusChanged, the handler as the caller typed it. */
@Suppress("UNCHECKED_CAST")
internal fun onFocusChangedOf(modifier: Modifier, handler: Function1<*, *>): Modifier =
    modifier.onFocusChanged(handler as (FocusState) -> Unit)

object Paddings {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = PaddingKt.padding(modifier, all.dp)

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}

object LayoutModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = Paddings.paddingSymmetric(modifier, horizontal, vertical)

    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = Paddings.padding(modifier, all)

    /**
     * PaddingValues(horizontal, vertical) through its $default bridge: bit 0 of mask means horizontal was
     * omitted, bit 1 vertical; both default to 0.dp, which is also what callers pass for an omitted value.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun paddingValues(horizontal: Float, vertical: Float, mask: Int): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)

    @JvmStatic fun onFocusChanged(modifier: Modifier, handler: Function1<*, *>): Modifier = onFocusChangedOf(modifier, handler)
}

object ModifierExtensions {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = Paddings.padding(modifier, all)

    @JvmStatic fun onFocusChanged(modifier: Modifier, handler: Function1<*, *>): Modifier = onFocusChangedOf(modifier, handler)
}

/**
 * R8's merged facade: n = padding(all), o = padding(horizontal, vertical), r = padding(start, top, end,
 * bottom) through its $default bridge (every default is 0.dp, which callers also pass), l = onFocusChanged.
 */
object s72 {
    @JvmStatic fun n(modifier: Modifier, all: Float): Modifier = Paddings.padding(modifier, all)

    @JvmStatic fun o(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = Paddings.paddingSymmetric(modifier, horizontal, vertical)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    @JvmStatic fun l(modifier: Modifier, handler: Function1<*, *>): Modifier = onFocusChangedOf(modifier, handler)
}

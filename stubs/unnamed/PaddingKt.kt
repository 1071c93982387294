// Adapter: forwards unnamed.PaddingKt to androidx.compose.foundation.layout.PaddingKt (unmangled spellings).
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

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

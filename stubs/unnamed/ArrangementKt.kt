// Adapter: unnamed.zp is the alignment lambda of androidx.compose.foundation.layout.Arrangement.spacedBy(space)
// (R8 lambda group zp, index 0): places the items at the start, `Alignment.Start.align(0, size,
// layoutDirection)`.
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class zp(private val kind: Int) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int =
        Alignment.Start.align(0, size, layoutDirection)
}

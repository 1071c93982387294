// Adapter: forwards the field spellings Arrangement.Top / Arrangement.Start to
// androidx.compose.foundation.layout.Arrangement (Arrangement.INSTANCE.getTop() / getStart()).
package unnamed

import androidx.compose.foundation.layout.Arrangement as RealArrangement

object Arrangement {
    @JvmField val Top: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val Start: RealArrangement.Horizontal = RealArrangement.Start
}

// Adapter: forwards unnamed.ShapesKt.roundedCornerShape to
// androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape (not material3 ShapesKt).
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object ShapesKt {
    @JvmStatic
    @JvmName("roundedCornerShape")
    fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
}

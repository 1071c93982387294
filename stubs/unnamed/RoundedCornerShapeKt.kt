// Adapter: androidx.compose.foundation.shape.RoundedCornerShapeKt under its other names. The one adapter is
// ShapesKt.roundedCornerShape; RoundedCornerShapes, CornerShapes, RoundedShapes and we5 (R8's name: a(size),
// field a / c() = CircleShape) forward to it and to CircleShape.
package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedCornerShapes {
    @JvmField val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

    @JvmStatic fun roundedCorner(size: Float): RoundedCornerShape = ShapesKt.roundedCornerShape(size.dp)
}

object CornerShapes {
    @JvmField val CIRCLE: RoundedCornerShape = CircleShape

    @JvmStatic fun rounded(size: Float): RoundedCornerShape = ShapesKt.roundedCornerShape(size.dp)
}

object RoundedShapes {
    @JvmStatic fun rounded(size: Float): RoundedCornerShape = ShapesKt.roundedCornerShape(size.dp)
}

object we5 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic fun a(size: Float): RoundedCornerShape = ShapesKt.roundedCornerShape(size.dp)

    @JvmStatic fun c(): RoundedCornerShape = CircleShape
}

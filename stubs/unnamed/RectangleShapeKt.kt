// Adapter: androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape under the names RectangleShapes.RECTANGLE
// and Shapes.RectangleShape / Shapes.RECTANGLE.
package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object RectangleShapes {
    @JvmField val RECTANGLE: Shape = RectangleShape
}

object Shapes {
    @JvmField val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
    @JvmField val RECTANGLE: Shape = androidx.compose.ui.graphics.RectangleShape
}

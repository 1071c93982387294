// Adapter: unnamed.t75 is androidx.compose.ui.graphics.RectangleShapeKt: t75.a is RectangleShape.
package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object t75 {
    @JvmField val a: Shape = RectangleShape
}

/** RectangleShape under the name BasicShapes.RECTANGLE */
typealias BasicShapes = RectangleShapes

/** RectangleShape under the names ShapeDefaults.RECTANGLE, of the type ShapeDefaults.Rectangle (not material3's ShapeDefaults) */
object ShapeDefaults {
    typealias Rectangle = Shape

    @JvmField val RECTANGLE: Shape = RectangleShapes.RECTANGLE
}

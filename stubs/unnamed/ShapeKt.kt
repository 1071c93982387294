// Adapter: unnamed.t75 is androidx.compose.ui.graphics.RectangleShapeKt: t75.a is RectangleShape.
package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object t75 {
    @JvmField val a: Shape = RectangleShape
}

// Adapter: y1 is R8's name of androidx.compose.foundation.BorderStrokeKt (a = BorderStroke(width, color));
// s50 is R8's name of BorderStroke, whose fields the caller reads as a (width, as the Dp's Float) and b (brush).
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class s50(stroke: BorderStroke) {
    @JvmField val a: Float = stroke.width.value
    @JvmField val b: Brush = stroke.brush
}

object y1 {
    @JvmStatic fun a(width: Float, color: Long): s50 = s50(BorderStroke(width.dp, unpacked(color)))
}

// Adapter: forwards to androidx.compose.foundation.BorderKt (Modifier.border). Borders, BorderKt and k50
// (R8's name: a = border(width, color, shape), b = border(width, brush, shape)) take the Dp as Float and the
// colour as its packed Long.
package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Borders {
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, unpacked(color), shape)
}

object BorderKt {
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = Borders.border(modifier, width, color, shape)
}

object k50 {
    @JvmStatic
    fun a(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = Borders.border(modifier, width, color, shape)

    @JvmStatic
    fun b(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier = modifier.border(width.dp, brush, shape)
}

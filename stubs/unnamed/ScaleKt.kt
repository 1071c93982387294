// Adapter: xy2 is R8's name of androidx.compose.ui.draw.ScaleKt; d = Modifier.scale(scale).
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

object xy2 {
    @JvmStatic fun d(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
}

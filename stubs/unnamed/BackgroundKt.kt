// Adapter: forwards unnamed.BackgroundKt.background to androidx.compose.foundation.BackgroundKt.background-bw27NRU.
// Backgrounds and Background are other names of it; they take the colour as its packed Long, and
// Backgrounds.backgroundBrush is background(brush) with the default RectangleShape.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object BackgroundKt {
    @JvmStatic
    @JvmName("background")
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}

object Backgrounds {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = BackgroundKt.background(modifier, unpacked(color), shape)

    @JvmStatic
    fun backgroundColor(modifier: Modifier, color: Long, shape: Shape): Modifier = BackgroundKt.background(modifier, unpacked(color), shape)

    @JvmStatic
    fun backgroundBrush(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)
}

object Background {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = BackgroundKt.background(modifier, unpacked(color), shape)
}

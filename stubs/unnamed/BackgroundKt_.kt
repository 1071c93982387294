// Adapter: unnamed.cz is androidx.compose.foundation.BackgroundKt (colour as the packed Long a Color is on
// the JVM): b(modifier, color, shape) background(color, shape); c(color, modifier) background(color) with
// its default RectangleShape (arguments as R8 ordered them).
package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object cz {
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun c(color: Long, modifier: Modifier): Modifier = modifier.background(Color(color.toULong()))
}

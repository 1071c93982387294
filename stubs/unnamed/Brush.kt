// Adapter: forwards unnamed.Brush.Companion.verticalGradient / horizontalGradient (a list of boxed colours)
// to androidx.compose.ui.graphics.Brush.Companion with the real defaults.
package unnamed

import androidx.compose.ui.graphics.Brush as RealBrush

object Brush {
    object Companion {
        @JvmStatic
        fun verticalGradient(colors: List<ColorValue>): RealBrush = RealBrush.verticalGradient(colors.map { it.toColor() })

        @JvmStatic
        fun horizontalGradient(colors: List<ColorValue>): RealBrush = RealBrush.horizontalGradient(colors.map { it.toColor() })
    }
}

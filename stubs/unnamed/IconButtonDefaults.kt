// Adapter: forwards androidx.compose.material3.IconButtonDefaults.iconButtonColors-ro_MJ88 (called from Java
// as IconButtonDefaults.INSTANCE.iconButtonColors_ro_MJ88) to
// androidx.compose.material3.IconButtonDefaults.iconButtonColors, with the same parameters and defaults.
package unnamed

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object IconButtonDefaults {
    @Composable
    @JvmName("iconButtonColors_ro_MJ88")
    fun iconButtonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = LocalContentColor.current,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
    ): IconButtonColors = androidx.compose.material3.IconButtonDefaults.iconButtonColors(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor,
    )
}

// Adapter: forwards androidx.compose.material3.CardDefaults.cardColors-ro_MJ88 (called from Java as
// CardDefaults.INSTANCE.cardColors_ro_MJ88) to androidx.compose.material3.CardDefaults.cardColors, with the
// same parameters and defaults.
package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object CardDefaults {
    @Composable
    @JvmName("cardColors_ro_MJ88")
    fun cardColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): CardColors = androidx.compose.material3.CardDefaults.cardColors(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor,
    )
}

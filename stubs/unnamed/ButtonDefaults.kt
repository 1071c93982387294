// Adapter: forwards androidx.compose.material3.ButtonDefaults.buttonColors-ro_MJ88 (the decompiler spells it
// ButtonDefaults.INSTANCE.buttonColors_ro_MJ88) to androidx.compose.material3.ButtonDefaults.buttonColors,
// with the same parameters and defaults. Its $stable field, which callers put in the changed flags, is the
// one the Compose compiler adds to this object.
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ButtonDefaults {
    @Composable
    @JvmName("buttonColors_ro_MJ88")
    fun buttonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): ButtonColors = androidx.compose.material3.ButtonDefaults.buttonColors(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor,
    )
}

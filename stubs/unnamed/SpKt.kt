// Adapter: forwards unnamed.SpKt.getSp to androidx.compose.ui.unit.TextUnitKt.getSp (Kotlin `n.sp`).
package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object SpKt {
    @JvmStatic
    @JvmName("getSp")
    fun getSp(value: Int): TextUnit = value.sp
}

// Adapter: forwards the field spelling AndroidCompositionLocals_androidKt.LocalContext to
// androidx.compose.ui.platform.LocalContext (AndroidCompositionLocals_androidKt.getLocalContext()).
package unnamed

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal

object AndroidCompositionLocals_androidKt {
    @JvmField
    val LocalContext: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext
}

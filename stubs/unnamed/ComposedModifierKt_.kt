// Adapter: unnamed.le7.c(modifier, inspectorInfo, factory) is androidx.compose.ui.ComposedModifierKt's
// Modifier.composed(inspectorInfo, factory) and unnamed.wx2.a its default inspectorInfo, NoInspectorInfo
// (both identified from their one call site only).
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

object le7 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, inspectorInfo: InspectorInfo.() -> Unit, factory: Any): Modifier =
        modifier.composed(inspectorInfo, factory as @Composable Modifier.() -> Modifier)
}

object wx2 {
    @JvmField val a: InspectorInfo.() -> Unit = NoInspectorInfo
}

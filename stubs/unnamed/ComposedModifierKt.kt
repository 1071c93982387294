// Adapter: other names of androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier),
// forwarding to unnamed.Materializer: ModifierMaterializer.materialize and pq0.c (R8's name).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = Materializer.materializeModifier(composer, modifier)
}

object pq0 {
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = Materializer.materializeModifier(composer, modifier)
}

// Adapter: forwards Materializer.materializeModifier to androidx.compose.ui.ComposedModifierKt.materializeModifier
// (Kotlin @PublishedApi internal, so this adapter is Java). ModifierMaterializer.materialize and pq0.c (R8's
// name) forward to it.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class Materializer {
    private Materializer() {
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}

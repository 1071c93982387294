// Adapter: androidx.compose.material3.IconButtonKt as the compiled-form Kotlin files call it (aliased in
// Material3Kt.kt): IconButton(onClick, modifier, enabled, colors, interactionSource, content) in its compiled
// form, forwarded to unnamed.IconButtonKt (the real overload is hidden).
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonKtCalls {
    private IconButtonKtCalls() {
    }

    public static void IconButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed,
                defaults);
    }
}

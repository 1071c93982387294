// Adapter: the material3 objects as the compiled-form Kotlin files use them (Material3Kt.kt gives them the
// INSTANCE, $stable and mangled member spellings and passes every call here): MaterialTheme.getColorScheme in
// its compiled form and the $stable fields of MaterialTheme, ButtonDefaults, CardDefaults and
// IconButtonDefaults (read from the real objects), and the *Colors-ro_MJ88 functions, forwarded to the
// unnamed.ButtonDefaults / CardDefaults / IconButtonDefaults composables that stand for them.
package unnamed;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

public final class MaterialDefaultsCalls {
    private MaterialDefaultsCalls() {
    }

    public static ColorScheme getColorScheme(Composer composer, int changed) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, changed);
    }

    public static int materialThemeStable() {
        return MaterialTheme.$stable;
    }

    public static int buttonDefaultsStable() {
        return androidx.compose.material3.ButtonDefaults.$stable;
    }

    public static int cardDefaultsStable() {
        return androidx.compose.material3.CardDefaults.$stable;
    }

    public static int iconButtonDefaultsStable() {
        return androidx.compose.material3.IconButtonDefaults.$stable;
    }

    public static ButtonColors buttonColors_ro_MJ88(long containerColor, long contentColor,
            long disabledContainerColor, long disabledContentColor, Composer composer, int changed, int defaults) {
        return ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(containerColor, contentColor, disabledContainerColor,
                disabledContentColor, composer, changed, defaults);
    }

    public static CardColors cardColors_ro_MJ88(long containerColor, long contentColor, long disabledContainerColor,
            long disabledContentColor, Composer composer, int changed, int defaults) {
        return CardDefaults.INSTANCE.cardColors_ro_MJ88(containerColor, contentColor, disabledContainerColor,
                disabledContentColor, composer, changed, defaults);
    }

    public static IconButtonColors iconButtonColors_ro_MJ88(long containerColor, long contentColor,
            long disabledContainerColor, long disabledContentColor, Composer composer, int changed, int defaults) {
        return IconButtonDefaults.INSTANCE.iconButtonColors_ro_MJ88(containerColor, contentColor,
                disabledContainerColor, disabledContentColor, composer, changed, defaults);
    }
}

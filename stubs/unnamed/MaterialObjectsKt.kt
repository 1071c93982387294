// Adapter: the material3 objects as the compiled-form Kotlin files use them: the INSTANCE, `$stable` and
// mangled-name members they call, each passed to unnamed.MaterialDefaultsCalls (getColorScheme in its compiled
// form, the real $stable fields, the *Colors-ro_MJ88 functions). ColorScheme.getSecondary_0d7_KjU() is
// `secondary` as the packed Long a Color is on the JVM.
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer

val MaterialTheme.INSTANCE: MaterialTheme get() = this
val MaterialTheme.`$stable`: Int get() = MaterialDefaultsCalls.materialThemeStable()

fun MaterialTheme.getColorScheme(composer: Composer, changed: Int): ColorScheme =
    MaterialDefaultsCalls.getColorScheme(composer, changed)

fun ColorScheme.getSecondary_0d7_KjU(): Long = secondary.value.toLong()

val ButtonDefaults.INSTANCE: ButtonDefaults get() = this
val ButtonDefaults.`$stable`: Int get() = MaterialDefaultsCalls.buttonDefaultsStable()

fun ButtonDefaults.buttonColors_ro_MJ88(
    containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
    composer: Composer, changed: Int, defaults: Int,
): ButtonColors = MaterialDefaultsCalls.buttonColors_ro_MJ88(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, changed, defaults,
)

val CardDefaults.INSTANCE: CardDefaults get() = this
val CardDefaults.`$stable`: Int get() = MaterialDefaultsCalls.cardDefaultsStable()

fun CardDefaults.cardColors_ro_MJ88(
    containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
    composer: Composer, changed: Int, defaults: Int,
): CardColors = MaterialDefaultsCalls.cardColors_ro_MJ88(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, changed, defaults,
)

val IconButtonDefaults.INSTANCE: IconButtonDefaults get() = this
val IconButtonDefaults.`$stable`: Int get() = MaterialDefaultsCalls.iconButtonDefaultsStable()

fun IconButtonDefaults.iconButtonColors_ro_MJ88(
    containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
    composer: Composer, changed: Int, defaults: Int,
): IconButtonColors = MaterialDefaultsCalls.iconButtonColors_ro_MJ88(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, changed, defaults,
)

// Adapter: Spacers.spacer(composer, modifier) is another name of unnamed.SpacerKt.Spacer
// (androidx.compose.foundation.layout.SpacerKt.Spacer).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Spacers {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = SpacerKt.Spacer(composer, modifier)
}

// Adapter: forwards the field spellings Alignments.Companion.X to androidx.compose.ui.Alignment.Companion.
package unnamed

import androidx.compose.ui.Alignment

object Alignments {
    object Companion {
        @JvmField val Center: Alignment = Alignment.Center
        @JvmField val Start: Alignment.Horizontal = Alignment.Start
        @JvmField val CenterHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
        @JvmField val CenterVertically: Alignment.Vertical = Alignment.CenterVertically
    }
}

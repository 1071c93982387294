// Adapter: forwards the field spellings FontWeight.Bold / SemiBold / Normal to
// androidx.compose.ui.text.font.FontWeight.Companion.
package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

object FontWeight {
    @JvmField val Normal: RealFontWeight = RealFontWeight.Normal
    @JvmField val SemiBold: RealFontWeight = RealFontWeight.SemiBold
    @JvmField val Bold: RealFontWeight = RealFontWeight.Bold
}

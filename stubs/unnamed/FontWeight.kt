// Adapter: forwards the field spellings FontWeight.Bold / SemiBold / Medium / Normal to
// androidx.compose.ui.text.font.FontWeight.Companion. FontWeights is another name of it; its TITLE (the
// favourites tiles' caption) is Bold.
package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

object FontWeight {
    @JvmField val Normal: RealFontWeight = RealFontWeight.Normal
    @JvmField val Medium: RealFontWeight = RealFontWeight.Medium
    @JvmField val SemiBold: RealFontWeight = RealFontWeight.SemiBold
    @JvmField val Bold: RealFontWeight = RealFontWeight.Bold
}

object FontWeights {
    @JvmField val Medium: RealFontWeight = FontWeight.Medium
    @JvmField val Bold: RealFontWeight = FontWeight.Bold
    @JvmField val BOLD: RealFontWeight = FontWeight.Bold
    @JvmField val TITLE: RealFontWeight = FontWeight.Bold
}

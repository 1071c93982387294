// Adapter: unnamed.ab2 stands for androidx.compose.ui.text.font.FontWeight: the companion fields f Bold,
// e SemiBold, d Medium; ab2.b is the Companion, whose getter a() is getBold(). unnamed.FontWeight holds the
// field spellings the Java files use.
package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

object ab2 {
    @JvmField val d: RealFontWeight = RealFontWeight.Medium
    @JvmField val e: RealFontWeight = RealFontWeight.SemiBold
    @JvmField val f: RealFontWeight = RealFontWeight.Bold
    @JvmField val b: FontWeightCompanion = FontWeightCompanion
}

object FontWeightCompanion {
    fun a(): RealFontWeight = RealFontWeight.Bold
}

// Adapter: forwards the field spellings of androidx.compose.ui.Alignment.Companion. Alignments.Companion holds
// them all (typed as the BiasAlignment classes the real values are, which is how R8 typed the fields);
// Alignment.Companion (field and upper-case spellings) and e7.a (R8's name, fields lettered in declaration
// order) are other names of the same values, and so are Alignments.Defaults and Alignments.Values.
package unnamed

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Alignment as RealAlignment

object Alignments {
    /**
     * Declared as BiasAlignment and its Vertical and Horizontal classes, where Compose declares
     * Alignment, Alignment.Vertical and Alignment.Horizontal. Each cast holds because Compose
     * builds all fifteen of these values as BiasAlignment objects.
     */
    object Companion {
        @JvmField val TopStart: BiasAlignment = RealAlignment.TopStart as BiasAlignment
        @JvmField val TopCenter: BiasAlignment = RealAlignment.TopCenter as BiasAlignment
        @JvmField val TopEnd: BiasAlignment = RealAlignment.TopEnd as BiasAlignment
        @JvmField val CenterStart: BiasAlignment = RealAlignment.CenterStart as BiasAlignment
        @JvmField val Center: BiasAlignment = RealAlignment.Center as BiasAlignment
        @JvmField val CenterEnd: BiasAlignment = RealAlignment.CenterEnd as BiasAlignment
        @JvmField val BottomStart: BiasAlignment = RealAlignment.BottomStart as BiasAlignment
        @JvmField val BottomCenter: BiasAlignment = RealAlignment.BottomCenter as BiasAlignment
        @JvmField val BottomEnd: BiasAlignment = RealAlignment.BottomEnd as BiasAlignment
        @JvmField val Top: BiasAlignment.Vertical = RealAlignment.Top as BiasAlignment.Vertical
        @JvmField val CenterVertically: BiasAlignment.Vertical = RealAlignment.CenterVertically as BiasAlignment.Vertical
        @JvmField val Bottom: BiasAlignment.Vertical = RealAlignment.Bottom as BiasAlignment.Vertical
        @JvmField val Start: BiasAlignment.Horizontal = RealAlignment.Start as BiasAlignment.Horizontal
        @JvmField val CenterHorizontally: BiasAlignment.Horizontal = RealAlignment.CenterHorizontally as BiasAlignment.Horizontal
        @JvmField val End: BiasAlignment.Horizontal = RealAlignment.End as BiasAlignment.Horizontal
    }

    object Defaults {
        @JvmField val topStart: BiasAlignment = Companion.TopStart
        @JvmField val centerVertically: BiasAlignment.Vertical = Companion.CenterVertically
        @JvmField val centerHorizontally: BiasAlignment.Horizontal = Companion.CenterHorizontally
    }

    object Values {
        @JvmField val TOP_START: BiasAlignment = Companion.TopStart
        @JvmField val CENTER: BiasAlignment = Companion.Center
        @JvmField val CENTER_VERTICALLY: BiasAlignment.Vertical = Companion.CenterVertically
        @JvmField val START: BiasAlignment.Horizontal = Companion.Start
        @JvmField val CENTER_HORIZONTALLY: BiasAlignment.Horizontal = Companion.CenterHorizontally
        @JvmField val END: BiasAlignment.Horizontal = Companion.End
    }
}

object Alignment {
    /**
     * Only six of Compose's fifteen Alignment.Companion values appear here; TopCenter, End, Bottom
     * and six others are absent. The three upper-case names exist only here, and each is the same
     * object as its Alignments.Companion field.
     */
    object Companion {
        @JvmField val TopStart: BiasAlignment = Alignments.Companion.TopStart
        @JvmField val Center: BiasAlignment = Alignments.Companion.Center
        @JvmField val BottomStart: BiasAlignment = Alignments.Companion.BottomStart
        @JvmField val Start: BiasAlignment.Horizontal = Alignments.Companion.Start
        @JvmField val CenterHorizontally: BiasAlignment.Horizontal = Alignments.Companion.CenterHorizontally
        @JvmField val CenterVertically: BiasAlignment.Vertical = Alignments.Companion.CenterVertically
        @JvmField val TOP_START: BiasAlignment = Alignments.Companion.TopStart
        @JvmField val CENTER: BiasAlignment = Alignments.Companion.Center
        @JvmField val CENTER_HORIZONTALLY: BiasAlignment.Horizontal = Alignments.Companion.CenterHorizontally
    }
}

object e7 {
    object a {
        @JvmField val a: BiasAlignment = Alignments.Companion.TopStart
        @JvmField val b: BiasAlignment = Alignments.Companion.TopCenter
        @JvmField val c: BiasAlignment = Alignments.Companion.TopEnd
        @JvmField val d: BiasAlignment = Alignments.Companion.CenterStart
        @JvmField val e: BiasAlignment = Alignments.Companion.Center
        @JvmField val f: BiasAlignment = Alignments.Companion.CenterEnd
        @JvmField val g: BiasAlignment = Alignments.Companion.BottomStart
        @JvmField val h: BiasAlignment = Alignments.Companion.BottomCenter
        @JvmField val i: BiasAlignment = Alignments.Companion.BottomEnd
        @JvmField val j: BiasAlignment.Vertical = Alignments.Companion.Top
        @JvmField val k: BiasAlignment.Vertical = Alignments.Companion.CenterVertically
        @JvmField val l: BiasAlignment.Vertical = Alignments.Companion.Bottom
        @JvmField val m: BiasAlignment.Horizontal = Alignments.Companion.Start
        @JvmField val n: BiasAlignment.Horizontal = Alignments.Companion.CenterHorizontally
        @JvmField val o: BiasAlignment.Horizontal = Alignments.Companion.End
    }
}

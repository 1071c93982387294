// Adapter: unnamed.u30 stands for androidx.compose.ui.BiasAlignment, whose nested Horizontal/Vertical R8 used
// as the declared types of Alignment.Start / Alignment.CenterVertically; they are given here as the types
// those constants are declared with. unnamed.BiasAlignments is the same under its other spelling.
package unnamed

import androidx.compose.ui.Alignment

object u30 {
    /** BiasAlignment.Horizontal, declared as Alignment.Horizontal */
    typealias a = Alignment.Horizontal

    /** BiasAlignment.Vertical, declared as Alignment.Vertical */
    typealias b = Alignment.Vertical
}

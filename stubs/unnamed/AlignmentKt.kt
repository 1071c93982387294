// Adapter: unnamed.u30 and unnamed.BiasAlignments stand for androidx.compose.ui.BiasAlignment, whose nested
// Horizontal/Vertical classes are the declared types of Alignment.Start / Alignment.CenterVertically as R8
// typed them (the e7.a and Alignments values are typed the same way).
package unnamed

import androidx.compose.ui.BiasAlignment

object u30 {
    typealias a = BiasAlignment.Horizontal
    typealias b = BiasAlignment.Vertical
}

object BiasAlignments {
    typealias Vertical = BiasAlignment.Vertical
}

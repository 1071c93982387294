// Adapter: unnamed.k24 is androidx.compose.ui.Modifier; `k24.a` is Modifier.Companion and `k24.a.a` the
// empty Modifier (the Modifier object itself).
package unnamed

import androidx.compose.ui.Modifier

typealias k24 = Modifier

val Modifier.Companion.a: ModifierCompanion get() = ModifierCompanion

object ModifierCompanion {
    /** Modifier (the companion object, the empty modifier) */
    @JvmField val a: Modifier = Modifier
}

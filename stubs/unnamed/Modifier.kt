// Adapter: unnamed.Modifier is androidx.compose.ui.Modifier; Modifier.Companion.INSTANCE is the Java spelling
// of the empty Modifier (Modifier.Companion itself). A Kotlin type alias does not reach the companion by its
// name, so Companion is also an extension on it that hands the companion back.
@file:JvmName("ModifierSpellings")

package unnamed

typealias Modifier = androidx.compose.ui.Modifier

val androidx.compose.ui.Modifier.Companion.Companion: androidx.compose.ui.Modifier.Companion get() = this

val androidx.compose.ui.Modifier.Companion.INSTANCE: androidx.compose.ui.Modifier.Companion get() = this

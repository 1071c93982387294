// Adapter: made-up names of Compose types as the decompiled Kotlin uses them. LazyItemScope is
// androidx.compose.foundation.lazy.LazyItemScope; MutableState, used bare (a raw type) and only for the
// favourites tiles' Boolean highlight, is androidx.compose.runtime.MutableState<Boolean>; PathBuilder is
// androidx.compose.ui.graphics.vector.PathBuilder.
package unnamed

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
/**
 * Fixes the real generic MutableState's type to Boolean.
 */
typealias MutableState = androidx.compose.runtime.MutableState<Boolean>
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

// Adapter: the R8 names of androidx.compose.ui.graphics.Color as the source-form composables use them, on the
// real class (they import Color under the names vi0 and yi0): `vi0.c` Color.Gray, `vi0.e` Color.White,
// `yi0.d(argb)` Color(argb); the compiled-form files use the same letters as packed Longs instead.
package unnamed

import androidx.compose.ui.graphics.Color

val Color.Companion.c: Color get() = Gray

val Color.Companion.e: Color get() = White

fun Color.Companion.d(argb: Long): Color = Color(argb)

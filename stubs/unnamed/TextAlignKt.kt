// Adapter: unnamed.vq6 is the box of androidx.compose.ui.text.style.TextAlign: vq6(3) is the TextAlign whose
// value is 3 (Center). The box constructor is internal, so the value is found among TextAlign.values().
package unnamed

import androidx.compose.ui.text.style.TextAlign

fun vq6(value: Int): TextAlign = TextAlign.values().first { it.value == value }

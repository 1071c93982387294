// Adapter: unnamed.vq6 is the box of androidx.compose.ui.text.style.TextAlign: vq6(3) is the TextAlign whose
// value is 3 (Center), as unnamed.TextAlign(value) gives it.
package unnamed

fun vq6(value: Int) = TextAlign(value)

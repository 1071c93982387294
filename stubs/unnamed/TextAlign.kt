// Adapter: TextAlign(value) is the box of androidx.compose.ui.text.style.TextAlign (a value class whose
// constructor is internal): the TextAlign with that value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start,
// 6 End).
@file:JvmName("TextAligns")

package unnamed

import androidx.compose.ui.text.style.TextAlign as RealTextAlign

/**
 * Other values become Unspecified; the real class keeps them.
 */
fun TextAlign(value: Int): RealTextAlign = when (value) {
    1 -> RealTextAlign.Left
    2 -> RealTextAlign.Right
    3 -> RealTextAlign.Center
    4 -> RealTextAlign.Justify
    5 -> RealTextAlign.Start
    6 -> RealTextAlign.End
    else -> RealTextAlign.Unspecified
}

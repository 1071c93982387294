// Adapter: forwards unnamed.SizeKt to androidx.compose.foundation.layout.SizeKt (unmangled spellings).
// SizeModifiers, Sizes and ux5 (R8's name) are other names of the same API; they take the Dp as Float.
package unnamed

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeKt {
    /** Modifier.fillMaxSize() (SizeKt's FillWholeMaxSize). */
    @JvmField val FillWholeMaxSize: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    @JvmStatic
    fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    @JvmStatic
    @JvmName("height")
    fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    @JvmStatic
    @JvmName("size")
    fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    @JvmStatic
    @JvmName("size")
    fun size(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

    @JvmStatic
    @JvmName("width")
    fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
}

object SizeModifiers {
    @JvmField val fillMaxSize: Modifier = SizeKt.FillWholeMaxSize
    @JvmField val FILL_MAX_SIZE: Modifier = SizeKt.FillWholeMaxSize

    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = SizeKt.fillMaxWidth(modifier, fraction)

    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = SizeKt.fillMaxHeight(modifier, fraction)

    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = SizeKt.height(modifier, height.dp)

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = SizeKt.width(modifier, width.dp)

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = SizeKt.size(modifier, size.dp)

    @JvmStatic fun widthHeight(modifier: Modifier, width: Float, height: Float): Modifier = SizeKt.size(modifier, width.dp, height.dp)
}

object Sizes {
    @JvmField val FILL_MAX_SIZE: Modifier = SizeKt.FillWholeMaxSize

    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = SizeModifiers.height(modifier, height)

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = SizeModifiers.width(modifier, width)

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = SizeModifiers.size(modifier, size)
}

/**
 * R8's name: c (field) = fillMaxSize(), e = fillMaxSize(), f = fillMaxWidth(fraction), g = fillMaxWidth(),
 * c(m, f) = fillMaxHeight(fraction), h = height, u = width, q = size, r = size(width, height),
 * j = heightIn(min, max) through its $default bridge (bit 0 of mask: min omitted, Dp.Unspecified).
 */
object ux5 {
    @JvmField val c: Modifier = SizeKt.FillWholeMaxSize

    @JvmStatic fun e(modifier: Modifier): Modifier = SizeKt.fillMaxSize(modifier, 1.0f)

    @JvmStatic fun f(modifier: Modifier, fraction: Float): Modifier = SizeKt.fillMaxWidth(modifier, fraction)

    @JvmStatic fun g(modifier: Modifier): Modifier = SizeKt.fillMaxWidth(modifier, 1.0f)

    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = SizeKt.fillMaxHeight(modifier, fraction)

    @JvmStatic fun h(modifier: Modifier, height: Float): Modifier = SizeModifiers.height(modifier, height)

    @JvmStatic fun u(modifier: Modifier, width: Float): Modifier = SizeModifiers.width(modifier, width)

    @JvmStatic fun q(modifier: Modifier, size: Float): Modifier = SizeModifiers.size(modifier, size)

    @JvmStatic fun r(modifier: Modifier, width: Float, height: Float): Modifier = SizeModifiers.widthHeight(modifier, width, height)

    @JvmStatic
    fun j(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(min = if (mask and 1 != 0) Dp.Unspecified else min.dp, max = if (mask and 2 != 0) Dp.Unspecified else max.dp)
}

// Adapter: androidx.compose.ui.graphics.Color as the callers hold it. The compiled code passes a colour as
// its packed Long (what Color is on the JVM); a boxed colour (for lists) is ColorValue, which carries that
// Long. vi0 (R8's name), ColorValue/Color constants and ColorOps/ColorFactory/Colors/yi0 (Color(argb) and
// Color.copy(alpha)) all forward to the real Color / ColorKt.Color.
@file:JvmName("ColorPacking")

package unnamed

import androidx.compose.ui.graphics.Color as RealColor

/** The packed value of a real colour, and back. */
internal fun packed(color: RealColor): Long = color.value.toLong()
internal fun unpacked(color: Long): RealColor = RealColor(color.toULong())

/** ColorKt.Color(argb) as a packed value. */
internal fun argb(color: Long): Long = packed(androidx.compose.ui.graphics.Color(color))

/** Color.copy(alpha = alpha) as a packed value. */
internal fun withAlphaOf(alpha: Float, color: Long): Long = packed(unpacked(color).copy(alpha = alpha))

/** A boxed colour (the decompiler's name for a Color object); also the Color.X constants as packed values. */
class ColorValue(@JvmField val value: Long) {
    /** The real colour. */
    fun toColor(): RealColor = unpacked(value)

    override fun equals(other: Any?): Boolean = other is ColorValue && other.value == value

    override fun hashCode(): Int = value.hashCode()

    companion object {
        @JvmField val BLACK: Long = packed(RealColor.Black)
        @JvmField val GRAY: Long = packed(RealColor.Gray)
        @JvmField val WHITE: Long = packed(RealColor.White)
        @JvmField val TRANSPARENT: Long = packed(RealColor.Transparent)

        /** Color.copy(alpha). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = withAlphaOf(alpha, color)
    }
}

/** The decompiled Kotlin's Color is the same box. */
typealias Color = ColorValue

object ColorFactory {
    @JvmStatic fun fromArgb(color: Long): Long = argb(color)
}

object Colors {
    @JvmStatic fun color(color: Long): Long = argb(color)
}

object ColorOps {
    /** The default text colour of the shelf and its dialog: Color.White. */
    @JvmField val DefaultText: Long = packed(RealColor.White)

    @JvmStatic fun copyAlpha(alpha: Float, color: Long): Long = withAlphaOf(alpha, color)
}

/** R8's name of ColorKt: d = Color(argb). */
object yi0 {
    @JvmStatic fun d(color: Long): Long = argb(color)
}

/**
 * R8's name of Color: fields lettered in declaration order (b Black, c Gray, e White, f Red, i Transparent),
 * c(alpha, color) = copy(alpha), k = Companion with getters lettered alphabetically.
 */
object vi0 {
    @JvmField val b: Long = packed(RealColor.Black)
    @JvmField val c: Long = packed(RealColor.Gray)
    @JvmField val e: Long = packed(RealColor.White)
    @JvmField val f: Long = packed(RealColor.Red)
    @JvmField val i: Long = packed(RealColor.Transparent)

    @JvmStatic fun c(alpha: Float, color: Long): Long = withAlphaOf(alpha, color)

    object k {
        @JvmStatic fun c(): Long = packed(RealColor.LightGray)
        @JvmStatic fun d(): Long = packed(RealColor.Red)
        @JvmStatic fun e(): Long = packed(RealColor.Transparent)
        @JvmStatic fun f(): Long = packed(RealColor.White)
    }
}

// Adapter: forwards the field spellings of androidx.compose.foundation.layout.Arrangement (Arrangement.Top,
// Start, SpaceBetween, ...) and its SpacedAligned class, which R8 constructs where Arrangement.spacedBy(space)
// was inlined, always with that function's fixed arguments (rtlMirror = true, alignment = its own lambda,
// SpacingAlignment(0)): SpacedAligned here holds the real Arrangement.spacedBy(space) (the real constructor is
// internal) and passes every call on, equality included, so remembered measure policies stay valid. Arrangements and bq (R8's name: fields lettered in declaration
// order a Start, c Top, e Center, g SpaceBetween; d = spacedBy(space); h = SpacedAligned) are other names.
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement as RealArrangement

object Arrangement {
    @JvmField val Top: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val Start: RealArrangement.Horizontal = RealArrangement.Start
    @JvmField val Center: RealArrangement.HorizontalOrVertical = RealArrangement.Center
    @JvmField val SpaceBetween: RealArrangement.HorizontalOrVertical = RealArrangement.SpaceBetween

    open class SpacedAligned private constructor(private val real: RealArrangement.HorizontalOrVertical) :
        RealArrangement.HorizontalOrVertical by real {
        /**
         * The constructor drops rtlMirror and alignment and always wraps
         * Arrangement.spacedBy(space.dp), so spacing keeps spacedBy's own mirroring and placement
         * whatever is passed, whereas the library's SpacedAligned arranges children with the
         * rtlMirror and alignment it is given.
         */
        @Suppress("UNUSED_PARAMETER")
        constructor(space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?) :
            this(RealArrangement.spacedBy(space.dp))

        override fun equals(other: Any?): Boolean = other is SpacedAligned && other.real == real

        override fun hashCode(): Int = real.hashCode()

        override fun toString(): String = real.toString()
    }
}

/** The alignment lambda of Arrangement.spacedBy(space) (kind 0 is the only one R8 grouped here). */
class SpacingAlignment(private val kind: Int) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = spacedByAlignment(size, layoutDirection)

    override fun equals(other: Any?): Boolean = other is SpacingAlignment && other.kind == kind

    override fun hashCode(): Int = kind

    private companion object {
        private val spacedByAlignment: (Int, LayoutDirection) -> Int =
            SpacedAlignedFactory.alignmentOf(RealArrangement.spacedBy(0.dp))
    }
}

/** Another name: CENTER, TOP / VERTICAL_TOP, SPREAD (SpaceBetween), and SpacedAligned / Spaced. */
object Arrangements {
    @JvmField val CENTER: RealArrangement.HorizontalOrVertical = RealArrangement.Center
    @JvmField val TOP: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val VERTICAL_TOP: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val SPREAD: RealArrangement.HorizontalOrVertical = RealArrangement.SpaceBetween

    typealias Spread = RealArrangement.HorizontalOrVertical

    class SpacedAligned(space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?) :
        Arrangement.SpacedAligned(space, rtlMirror, alignment)

    class Spaced(space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?) :
        Arrangement.SpacedAligned(space, rtlMirror, alignment)
}

object bq {
    @JvmField val a: RealArrangement.Horizontal = RealArrangement.Start
    @JvmField val c: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val e: RealArrangement.HorizontalOrVertical = RealArrangement.Center
    @JvmField val g: RealArrangement.HorizontalOrVertical = RealArrangement.SpaceBetween

    @JvmStatic fun d(space: Float): h = h(space, true, SpacingAlignment(0))

    typealias f = RealArrangement.HorizontalOrVertical

    typealias i = RealArrangement.Horizontal

    class h(space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?) :
        Arrangement.SpacedAligned(space, rtlMirror, alignment)
}

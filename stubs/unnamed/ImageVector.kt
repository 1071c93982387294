// Adapter: the vector-icon builder calls of an inlined material icon. ImageVector.Builder(...) is
// androidx.compose.ui.graphics.vector.ImageVector.Builder through its $default constructor (dimensions as
// Float, tint as a packed Long; bit 5 of the mask = tint omitted, bit 6 = blend mode omitted, the only way
// the callers build one); ImageVector.Builder.addPath(builder, nodes, fillType, fill) is Builder.addPath
// with the other parameters at their defaults. SolidColor(color) is androidx.compose.ui.graphics.SolidColor,
// VectorDefaults.DEFAULT_FILL_TYPE is VectorKt.DefaultFillType. PlayCircleIcon.cached is the lazily built
// icon (Icons.Filled.PlayCircle's private cache, as material-icons keeps it).
@file:JvmName("ImageVectorBuilders")

package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as RealColor
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.SolidColor as RealSolidColor
import androidx.compose.ui.graphics.vector.ImageVector as RealImageVector

object ImageVector {
    fun Builder(
        name: String,
        defaultWidth: Float,
        defaultHeight: Float,
        viewportWidth: Float,
        viewportHeight: Float,
        tintColor: Long,
        tintBlendMode: Int,
        autoMirror: Boolean,
        mask: Int,
    ): RealImageVector.Builder {
        // Throws IllegalArgumentException unless bit 6 marks the blend mode as omitted, while the
        // real Builder takes any tintBlendMode; the tintBlendMode value is never used, and the
        // tint always gets BlendMode.SrcIn.
        require(mask and 64 != 0) { "ImageVector.Builder: blend mode $tintBlendMode given" }
        return RealImageVector.Builder(
            name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
            if (mask and 32 != 0) RealColor.Unspecified else unpacked(tintColor), BlendMode.SrcIn, autoMirror,
        )
    }

    object Builder {
        fun addPath(builder: RealImageVector.Builder, pathData: List<PathNode>, pathFillType: Int, fill: Brush?): RealImageVector.Builder =
            builder.addPath(pathData, if (pathFillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill)
    }
}

fun SolidColor(color: Long): RealSolidColor = RealSolidColor(unpacked(color))

object VectorDefaults {
    val DEFAULT_FILL_TYPE: PathFillType = DefaultFillType
}

object PlayCircleIcon {
    var cached: RealImageVector? = null
}

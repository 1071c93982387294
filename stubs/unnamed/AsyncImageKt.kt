// Adapter: forwards coil.compose.SingletonAsyncImageKt.AsyncImage-gl8XCv8 (Coil 2.7; called from Java as
// AsyncImage_gl8XCv8) to coil.compose.AsyncImage, with the same parameters and defaults, so the callers'
// changed flags and defaults mask keep their meaning.
@file:JvmName("AsyncImageKt")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.EqualityDelegate

@Composable
@NonRestartableComposable
@JvmName("AsyncImage_gl8XCv8")
fun AsyncImage_gl8XCv8(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
    modelEqualityDelegate: EqualityDelegate = DefaultModelEqualityDelegate,
) = AsyncImage(
    model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter,
    filterQuality, clipToBounds, modelEqualityDelegate,
)

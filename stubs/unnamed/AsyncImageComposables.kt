// Adapter: the composable behind unnamed.AsyncImages: coil.compose.AsyncImage (Coil 2, the singleton image
// loader) with model, contentDescription, modifier, onState and contentScale, every other parameter at its
// default.
@file:JvmName("AsyncImageComposables")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale,
) = AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, onState = onState, contentScale = contentScale)

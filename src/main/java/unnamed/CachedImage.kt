// The app's poster image, the network image of imageUrl cropped to fill its bounds (Coil's
// AsyncImage).
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun CachedImage(imageUrl: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    // Crop scales the image evenly until both sides fill the bounds and clips the rest, so a tall
    // poster in a wide box loses its top and bottom; the caller's modifier sets the size.
    AsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
}

// Adapter: unnamed.pw0 stands for androidx.compose.ui.layout.ContentScale, `pw0.a` for its Companion:
// a Crop, b Fit.
package unnamed

import androidx.compose.ui.layout.ContentScale

object pw0 {
    @JvmField val a: ContentScaleCompanion = ContentScaleCompanion
}

/**
 * Only Crop and Fit; ContentScale.Companion has seven scales.
 */
object ContentScaleCompanion {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Fit
}

// Adapter: forwards the field spellings ContentScale.Companion.Crop / CROP / Fit to
// androidx.compose.ui.layout.ContentScale.Companion.
package unnamed

import androidx.compose.ui.layout.ContentScale as RealContentScale

object ContentScale {
    /**
     * Gives Crop and Fit only; ContentScale.Companion has seven scales.
     */
    object Companion {
        @JvmField val Crop: RealContentScale = RealContentScale.Crop
        @JvmField val Fit: RealContentScale = RealContentScale.Fit
        @JvmField val CROP: RealContentScale = RealContentScale.Crop
    }
}

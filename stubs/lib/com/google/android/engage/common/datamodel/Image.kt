// Stand-in for the Engage SDK's Image (com.google.android.engage, not served): an image by URI with its
// size in pixels, both required.
package com.google.android.engage.common.datamodel

import android.net.Uri

class Image(builder: Builder) {
    val imageUri: Uri = requireNotNull(builder.imageUri) { "image uri is required" }
    val imageWidthInPixel: Int = builder.width
    val imageHeightInPixel: Int = builder.height

    init {
        require(imageWidthInPixel > 0 && imageHeightInPixel > 0) { "image size is required" }
    }

    class Builder {
        internal var imageUri: Uri? = null
        internal var width = 0
        internal var height = 0

        fun setImageUri(uri: Uri) = apply { imageUri = uri }
        fun setImageWidthInPixel(width: Int) = apply { this.width = width }
        fun setImageHeightInPixel(height: Int) = apply { this.height = height }
        fun build() = Image(this)
    }
}

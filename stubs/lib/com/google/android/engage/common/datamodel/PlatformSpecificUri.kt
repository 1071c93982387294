// Stand-in for the Engage SDK's PlatformSpecificUri (com.google.android.engage, not served): the URI
// that opens an entity on one platform (platform type 1: Android TV). The constructor taking the builder is public here: the
// recovered code calls it where R8 inlined build().
package com.google.android.engage.common.datamodel

import android.net.Uri

class PlatformSpecificUri(builder: Builder) {
    val actionUri: Uri = requireNotNull(builder.actionUri) { "action uri is required" }
    val platformType: Int = builder.platformType

    class Builder {
        internal var actionUri: Uri? = null
        internal var platformType = 0

        fun setActionUri(uri: Uri) = apply { actionUri = uri }
        fun setPlatformType(type: Int) = apply { platformType = type }
        fun build() = PlatformSpecificUri(this)
    }

    /** Holds the R8-named builder factory of the recovered code (stubs/unnamed). */
    companion object
}

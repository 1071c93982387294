// Stand-in for the Engage SDK's PlatformSpecificUri (com.google.android.engage, not served): the URI
// that opens an entity on one platform (platform type 1: Android TV). The constructor taking the builder is public here: the
// app calls it directly, build() inlined.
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

    /** Holds the builder factory a() that stubs/unnamed/Engage.kt adds under its lettered name. */
    companion object
}

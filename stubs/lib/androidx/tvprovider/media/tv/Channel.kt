// Stand-in for androidx.tvprovider's Channel (androidx.tvprovider is not served): a channel row of the
// TV provider, built and turned into the provider's content values.
package androidx.tvprovider.media.tv

import android.content.ContentValues

class Channel private constructor(private val values: ContentValues) {
    fun toContentValues(): ContentValues = ContentValues(values)

    class Builder {
        private val values = ContentValues()

        fun setType(type: String) = apply { values.put("type", type) }
        fun setDisplayName(displayName: String) = apply { values.put("display_name", displayName) }
        fun setInternalProviderId(internalProviderId: String) = apply { values.put("internal_provider_id", internalProviderId) }
        fun build() = Channel(ContentValues(values))
    }
}

// Stand-in for androidx.tvprovider's WatchNextProgram (androidx.tvprovider is not served): a program of
// the home screen's Watch Next row.
package androidx.tvprovider.media.tv

import android.content.ContentValues

class WatchNextProgram private constructor(values: ContentValues) : BasePreviewProgram(values) {
    class Builder : BasePreviewProgram.Builder<Builder>() {
        fun setWatchNextType(watchNextType: Int) = apply { values.put("watch_next_type", watchNextType) }
        fun setLastEngagementTimeUtcMillis(timeMillis: Long) = apply { values.put("last_engagement_time_utc_millis", timeMillis) }
        fun build() = WatchNextProgram(ContentValues(values))
    }
}

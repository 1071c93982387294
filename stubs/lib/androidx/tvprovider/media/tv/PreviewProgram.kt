// Stand-in for androidx.tvprovider's PreviewProgram (androidx.tvprovider is not served): a program of
// an app's preview channel on the home screen.
package androidx.tvprovider.media.tv

import android.content.ContentValues

class PreviewProgram private constructor(values: ContentValues) : BasePreviewProgram(values) {
    /**
     * androidx's builder has many more setters than setChannelId.
     */
    class Builder : BasePreviewProgram.Builder<Builder>() {
        fun setChannelId(channelId: Long) = apply { values.put(TvContractCompat.PreviewPrograms.COLUMN_CHANNEL_ID, channelId) }
        fun build() = PreviewProgram(ContentValues(values))
    }
}

// Stand-in for androidx.tvprovider's TvContractCompat (androidx.tvprovider is not served): the TV
// provider's URIs, column values and calls the app uses, as the TV provider defines them (authority
// android.media.tv). The provider itself is the device's (the device stand-in registers one).
package androidx.tvprovider.media.tv

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri

object TvContractCompat {
    const val AUTHORITY = "android.media.tv"
    private const val PATH_CHANNEL = "channel"
    private const val PATH_PREVIEW_PROGRAM = "preview_program"
    private const val PATH_WATCH_NEXT_PROGRAM = "watch_next_program"
    private val base: Uri = Uri.parse("content://$AUTHORITY")

    object Channels {
        @JvmField val CONTENT_URI: Uri = Uri.withAppendedPath(base, PATH_CHANNEL)
        const val TYPE_PREVIEW = "TYPE_PREVIEW"
        const val COLUMN_BROWSABLE = "browsable"
    }

    object PreviewProgramColumns {
        const val TYPE_MOVIE = 0
        const val TYPE_TV_EPISODE = 3
    }

    object PreviewPrograms {
        @JvmField val CONTENT_URI: Uri = Uri.withAppendedPath(base, PATH_PREVIEW_PROGRAM)
        const val COLUMN_CHANNEL_ID = "channel_id"
    }

    object WatchNextPrograms {
        @JvmField val CONTENT_URI: Uri = Uri.withAppendedPath(base, PATH_WATCH_NEXT_PROGRAM)
        const val WATCH_NEXT_TYPE_CONTINUE = 0
    }

    @JvmStatic
    fun buildChannelUri(channelId: Long): Uri = ContentUris.withAppendedId(Channels.CONTENT_URI, channelId)

    @JvmStatic
    fun buildChannelLogoUri(channelId: Long): Uri = Uri.withAppendedPath(buildChannelUri(channelId), "logo")

    /** The preview programs of one channel. */
    @JvmStatic
    fun buildPreviewProgramsUriForChannel(channelId: Long): Uri =
        PreviewPrograms.CONTENT_URI.buildUpon().appendQueryParameter(PATH_CHANNEL, channelId.toString()).build()

    @JvmStatic
    fun buildWatchNextProgramUri(watchNextProgramId: Long): Uri =
        ContentUris.withAppendedId(WatchNextPrograms.CONTENT_URI, watchNextProgramId)

    /** Asks the system to show the app's channel on the home screen; here the device's provider takes it. */
    @JvmStatic
    fun requestChannelBrowsable(context: Context, channelId: Long) {
        context.contentResolver.update(
            buildChannelUri(channelId),
            ContentValues().apply { put(Channels.COLUMN_BROWSABLE, 1) },
            null,
            null
        )
    }
}

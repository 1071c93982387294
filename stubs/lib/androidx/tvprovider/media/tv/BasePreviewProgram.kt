// Stand-in for androidx.tvprovider's BasePreviewProgram (androidx.tvprovider is not served): the columns
// preview programs and Watch Next programs share, set through one builder and turned into the TV
// provider's content values under the provider's column names.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.net.Uri

/**
 * Programs with equal values are not equal here, since no equals or hashCode is defined;
 * androidx's programs compare by their content values.
 */
abstract class BasePreviewProgram internal constructor(private val values: ContentValues) {
    fun toContentValues(): ContentValues = ContentValues(values)

    abstract class Builder<T : Builder<T>> {
        internal val values = ContentValues()

        @Suppress("UNCHECKED_CAST")
        private fun put(key: String, value: Any?): T {
            when (value) {
                null -> values.putNull(key)
                is String -> values.put(key, value)
                is Int -> values.put(key, value)
                is Long -> values.put(key, value)
                else -> values.put(key, value.toString())
            }
            return this as T
        }

        fun setType(type: Int): T = put("type", type)
        fun setTitle(title: String?): T = put("title", title)
        fun setDescription(description: String?): T = put("short_description", description)
        fun setEpisodeTitle(episodeTitle: String?): T = put("episode_title", episodeTitle)
        fun setSeasonNumber(seasonNumber: Int): T = put("season_display_number", seasonNumber.toString())
        fun setEpisodeNumber(episodeNumber: Int): T = put("episode_display_number", episodeNumber.toString())
        fun setPosterArtUri(posterArtUri: Uri?): T = put("poster_art_uri", posterArtUri?.toString())
        fun setIntentUri(intentUri: Uri?): T = put("intent_uri", intentUri?.toString())
        fun setInternalProviderId(internalProviderId: String?): T = put("internal_provider_id", internalProviderId)
        fun setLastPlaybackPositionMillis(positionMillis: Int): T = put("last_playback_position_millis", positionMillis)
        fun setDurationMillis(durationMillis: Int): T = put("duration_millis", durationMillis)
        fun setReleaseDate(releaseDate: String?): T = put("release_date", releaseDate)
    }
}

package com.oblelix.tv

import android.net.Uri

/**
 * What a play link of the TV home screen names, as WatchNextManager writes it:
 * thakitv://play?mode=&id=&seriesId=&episodeId=&title=&poster=&extension=.
 */
data class PlayLink(
    val mode: String,
    val id: Int,
    val seriesId: Int,
    val episodeId: Int,
    val title: String,
    val poster: String,
    val extension: String
) {
    /** The id the player and the saved progress use: the episode's for a series, else the title's. */
    val contentId: Int get() = if (mode == "series") episodeId else id

    companion object {
        /** The link's fields, or null when the URI is not a play link with a mode and an id. */
        fun from(uri: Uri?): PlayLink? {
            if (uri == null || uri.scheme != "thakitv" || uri.host != "play") return null
            // Only "vod" and "series" pass; e.g. mode=live returns null.
            val mode = uri.getQueryParameter("mode")?.takeIf { it == "vod" || it == "series" } ?: return null
            val id = uri.getQueryParameter("id")?.toIntOrNull() ?: return null
            // Optional numbers default to 0, text to "", and an empty or absent extension to
            // "mp4"; e.g. extension= gives "mp4".
            val link = PlayLink(
                mode = mode,
                id = id,
                seriesId = uri.getQueryParameter("seriesId")?.toIntOrNull() ?: 0,
                episodeId = uri.getQueryParameter("episodeId")?.toIntOrNull() ?: 0,
                title = uri.getQueryParameter("title").orEmpty(),
                poster = uri.getQueryParameter("poster").orEmpty(),
                extension = uri.getQueryParameter("extension")?.ifEmpty { null } ?: "mp4"
            )
            // A series link names the episode to play.
            return if (mode == "series" && link.episodeId <= 0) null else link
        }
    }
}

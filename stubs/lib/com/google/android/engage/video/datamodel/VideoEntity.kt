// Stand-in for the Engage SDK's video entities' common part (com.google.android.engage, not served):
// name, description, watch-next type, last engagement and playback position, play-back URI,
// duration and the per-platform URIs. Building checks what Engage requires (a name, a poster, a
// play-back URI) and throws IllegalArgumentException otherwise.
package com.google.android.engage.video.datamodel

import android.net.Uri
import com.google.android.engage.common.datamodel.Entity
import com.google.android.engage.common.datamodel.PlatformSpecificUri

/**
 * Holds the shared video fields, copying poster images and platform URIs at construction so later
 * builder calls leave a built entity unchanged; an unset name becomes empty and so fails the
 * blank-name check.
 */
abstract class VideoEntity protected constructor(builder: Builder<*>) :
    Entity(builder.entityId, builder.posterImages.toList()) {
    val name: String = builder.name.orEmpty()
    val description: String? = builder.description
    val watchNextType: Int = builder.watchNextType
    val lastEngagementTimeMillis: Long = builder.lastEngagementTimeMillis
    val lastPlayBackPositionTimeMillis: Long = builder.lastPlayBackPositionTimeMillis
    val playBackUri: Uri = requireNotNull(builder.playBackUri) { "play-back uri is required" }
    val durationMillis: Long = builder.durationMillis
    val platformSpecificPlaybackUris: List<PlatformSpecificUri> = builder.platformUris.toList()

    init {
        require(name.isNotBlank()) { "name is required" }
        require(posterImages.isNotEmpty()) { "a poster image is required" }
    }

    abstract class Builder<T : Builder<T>> : Entity.Builder<T>() {
        internal var name: String? = null
        internal var description: String? = null
        internal var watchNextType = 0
        internal var lastEngagementTimeMillis = 0L
        internal var lastPlayBackPositionTimeMillis = 0L
        internal var playBackUri: Uri? = null
        internal var durationMillis = 0L
        internal val platformUris = ArrayList<PlatformSpecificUri>()

        fun setName(name: String): T = self().also { this.name = name }
        fun setDescription(description: String): T = self().also { this.description = description }
        fun setWatchNextType(type: Int): T = self().also { watchNextType = type }
        fun setLastEngagementTimeMillis(millis: Long): T = self().also { lastEngagementTimeMillis = millis }
        fun setLastPlayBackPositionTimeMillis(millis: Long): T = self().also { lastPlayBackPositionTimeMillis = millis }
        fun setPlayBackUri(uri: Uri): T = self().also { playBackUri = uri }
        fun setDurationMillis(millis: Long): T = self().also { durationMillis = millis }
        fun addPlatformSpecificPlaybackUri(uri: PlatformSpecificUri): T = self().also { platformUris += uri }
    }
}


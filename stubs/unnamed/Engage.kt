// Adapters: the Engage SDK under its R8 names (util/WatchNextManager.kt), joined to the Engage
// stand-in (stubs/lib/com/google/android/engage); each member forwards to the stand-in member named beside it.
//   vo  = AppEngagePublishClient        rs5 = ClusterAvailabilityRequest   fu4 = PlatformSpecificUri
//   z34 = MovieEntity                   p27 = TvEpisodeEntity               nx0 = ContinuationCluster
//   z35 = PublishContinuationClusterRequest                                 kr2 = Image, mu1 = Entity
// X.a() is the builder factory (new X.Builder()), X(builder) its build(). R8 keeps some builder state
// in part objects (a video entity's common part `a` with its entity part `a`; a cluster's entity
// list `a`) and each list in a shaded Guava ImmutableList.Builder whose add is `c`: EntityParts,
// VideoEntityParts, ClusterParts and ListAdd stand for those and forward to the builder's setters.
// Builder fields are only written by the app; reading them does not compile.
package unnamed

import android.net.Uri
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.Entity
import com.google.android.engage.common.datamodel.Image
import com.google.android.engage.common.datamodel.PlatformSpecificUri
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.ClusterAvailabilityRequest
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.video.datamodel.MovieEntity
import com.google.android.engage.video.datamodel.TvEpisodeEntity
import com.google.android.engage.video.datamodel.VideoEntity
import com.google.android.gms.tasks.Task

typealias vo = AppEngagePublishClient
typealias rs5 = ClusterAvailabilityRequest
typealias fu4 = PlatformSpecificUri
typealias z34 = MovieEntity
typealias p27 = TvEpisodeEntity
typealias nx0 = ContinuationCluster
typealias z35 = PublishContinuationClusterRequest
typealias kr2 = Image
typealias mu1 = Entity

private const val WRITE_ONLY = "written by the app only"

private fun writeOnly(): Nothing = throw UnsupportedOperationException(WRITE_ONLY)

/** A shaded ImmutableList.Builder: c(element) adds. */
class ListAdd<E> internal constructor(private val add: (E) -> Unit) {
    // Each c passes the element straight to the Engage builder at once, whereas Guava's
    // ImmutableList.Builder keeps its elements in its own list until build().
    fun c(element: E): ListAdd<E> = apply { add(element) }
}

// AppEngagePublishClient
/** deleteContinuationCluster() */
fun vo.a(): Task<Void> = deleteContinuationCluster()

/** the availability check per cluster type */
fun vo.b(request: ClusterAvailabilityRequest): Task<Map<Int, Boolean>> = getClusterAvailability(request)

/** publishContinuationCluster(request) */
fun vo.c(request: PublishContinuationClusterRequest): Task<Void> = publishContinuationCluster(request)

// ClusterAvailabilityRequest
fun ClusterAvailabilityRequest.Companion.a() = ClusterAvailabilityRequest.Builder()

/** the cluster types: c(type) = addClusterType(type) */
val ClusterAvailabilityRequest.Builder.a: ListAdd<Int> get() = ListAdd { addClusterType(it) }

/** build() */
fun ClusterAvailabilityRequest.Builder.a() = build()

// PlatformSpecificUri
fun PlatformSpecificUri.Companion.a() = PlatformSpecificUri.Builder()

/** setActionUri(uri) */
var PlatformSpecificUri.Builder.a: Uri
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setActionUri(value) }

/** setPlatformType(type) */
var PlatformSpecificUri.Builder.b: Int
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setPlatformType(value) }

// Entity builders' common parts
/** The entity part: a = setEntityId, b = the poster images (c = addPosterImage). */
class EntityParts internal constructor(private val builder: Entity.Builder<*>) {
    var a: String
        @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
        set(value) { builder.setEntityId(value) }
    val b: ListAdd<Image> get() = ListAdd { builder.addPosterImage(it) }
}

/**
 * The video entity part: a = the entity part, b = setName, c = setLastEngagementTimeMillis,
 * d = setWatchNextType, e = setLastPlayBackPositionTimeMillis, g = setDescription.
 */
class VideoEntityParts internal constructor(private val builder: VideoEntity.Builder<*>) {
    val a = EntityParts(builder)
    var b: String
        @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
        set(value) { builder.setName(value) }
    var c: Long
        @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
        set(value) { builder.setLastEngagementTimeMillis(value) }
    var d: Int
        @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
        set(value) { builder.setWatchNextType(value) }
    var e: Long
        @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
        set(value) { builder.setLastPlayBackPositionTimeMillis(value) }
    var g: String
        @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
        set(value) { builder.setDescription(value) }
}

// MovieEntity
fun MovieEntity.Companion.a() = MovieEntity.Builder()

val MovieEntity.Builder.a: VideoEntityParts get() = VideoEntityParts(this)

/** setPlayBackUri(uri) */
var MovieEntity.Builder.b: Uri
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setPlayBackUri(value) }

/** setDurationMillis(millis) */
var MovieEntity.Builder.c: Long
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setDurationMillis(value) }

/** the platform-specific play-back URIs: c = addPlatformSpecificPlaybackUri */
val MovieEntity.Builder.g: ListAdd<PlatformSpecificUri> get() = ListAdd { addPlatformSpecificPlaybackUri(it) }

// TvEpisodeEntity
fun TvEpisodeEntity.Companion.a() = TvEpisodeEntity.Builder()

val TvEpisodeEntity.Builder.a: VideoEntityParts get() = VideoEntityParts(this)

/** setPlayBackUri(uri) */
var TvEpisodeEntity.Builder.b: Uri
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setPlayBackUri(value) }

/** setEpisodeDisplayNumber(number) */
var TvEpisodeEntity.Builder.c: String
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setEpisodeDisplayNumber(value) }

/** setDurationMillis(millis) */
var TvEpisodeEntity.Builder.g: Long
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setDurationMillis(value) }

/** setSeasonDisplayNumber(number) */
var TvEpisodeEntity.Builder.h: String
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setSeasonDisplayNumber(value) }

/** setShowTitle(title) */
var TvEpisodeEntity.Builder.i_2: String
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setShowTitle(value) }

/** the platform-specific play-back URIs: c = addPlatformSpecificPlaybackUri */
val TvEpisodeEntity.Builder.k: ListAdd<PlatformSpecificUri> get() = ListAdd { addPlatformSpecificPlaybackUri(it) }

// ContinuationCluster
fun ContinuationCluster.Companion.a() = ContinuationCluster.Builder()

/** The cluster part: a = its entities (c = addEntity). */
class ClusterParts internal constructor(private val builder: ContinuationCluster.Builder) {
    val a: ListAdd<Entity> get() = ListAdd { builder.addEntity(it) }
}

val ContinuationCluster.Builder.a: ClusterParts get() = ClusterParts(this)

// PublishContinuationClusterRequest
fun PublishContinuationClusterRequest.Companion.a() = PublishContinuationClusterRequest.Builder()

/** setContinuationCluster(cluster) */
var PublishContinuationClusterRequest.Builder.a: ContinuationCluster
    @Deprecated(WRITE_ONLY, level = DeprecationLevel.HIDDEN) get() = writeOnly()
    set(value) { setContinuationCluster(value) }

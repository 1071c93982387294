// Stand-in for the Engage SDK's TvEpisodeEntity (com.google.android.engage, not served): a video entity
// with its show title and its episode and season numbers as displayed. The constructor taking the
// builder is public here: the app calls it directly, build() inlined.
package com.google.android.engage.video.datamodel

class TvEpisodeEntity(builder: Builder) : VideoEntity(builder) {
    val showTitle: String? = builder.showTitle
    val episodeDisplayNumber: String? = builder.episodeDisplayNumber
    val seasonDisplayNumber: String? = builder.seasonDisplayNumber

    class Builder : VideoEntity.Builder<Builder>() {
        internal var showTitle: String? = null
        internal var episodeDisplayNumber: String? = null
        internal var seasonDisplayNumber: String? = null

        fun setShowTitle(title: String) = apply { showTitle = title }
        fun setEpisodeDisplayNumber(number: String) = apply { episodeDisplayNumber = number }
        fun setSeasonDisplayNumber(number: String) = apply { seasonDisplayNumber = number }
        fun build() = TvEpisodeEntity(this)
    }

    /** Holds the builder factory a() that stubs/unnamed/Engage.kt adds under its lettered name. */
    companion object
}

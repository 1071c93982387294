// Stand-in for the Engage SDK's MovieEntity (com.google.android.engage, not served). The constructor
// taking the builder is public here: the app calls it directly, build() inlined.
package com.google.android.engage.video.datamodel

class MovieEntity(builder: Builder) : VideoEntity(builder) {
    class Builder : VideoEntity.Builder<Builder>() {
        fun build() = MovieEntity(this)
    }

    /** Holds the builder factory a() that stubs/unnamed/Engage.kt adds under its lettered name. */
    companion object
}

// Stand-in for the Engage SDK's MovieEntity (com.google.android.engage, not served). The constructor
// taking the builder is public here: the recovered code calls it where R8 inlined build().
package com.google.android.engage.video.datamodel

class MovieEntity(builder: Builder) : VideoEntity(builder) {
    class Builder : VideoEntity.Builder<Builder>() {
        fun build() = MovieEntity(this)
    }

    /** Holds the R8-named builder factory of the recovered code (stubs/unnamed). */
    companion object
}

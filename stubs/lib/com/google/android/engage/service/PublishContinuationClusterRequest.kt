// Stand-in for the Engage SDK's PublishContinuationClusterRequest (com.google.android.engage, not
// served). The constructor taking the builder is public here: the app calls it directly, build()
// inlined.
package com.google.android.engage.service

import com.google.android.engage.common.datamodel.ContinuationCluster

class PublishContinuationClusterRequest(builder: Builder) {
    val continuationCluster: ContinuationCluster =
        requireNotNull(builder.cluster) { "continuation cluster is required" }

    class Builder {
        internal var cluster: ContinuationCluster? = null

        fun setContinuationCluster(cluster: ContinuationCluster) = apply { this.cluster = cluster }
        fun build() = PublishContinuationClusterRequest(this)
    }

    /** Holds the builder factory a() that stubs/unnamed/Engage.kt adds under its lettered name. */
    companion object
}

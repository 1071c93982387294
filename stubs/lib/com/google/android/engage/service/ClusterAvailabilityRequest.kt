// Stand-in for the Engage SDK's request of the per-cluster-type availability check (com.google.android.engage,
// not served): the cluster types asked about. The app reaches this check only under lettered
// names (unnamed.rs5, AppEngagePublishClient's method b); the names here are descriptive, not the
// SDK's own.
package com.google.android.engage.service

class ClusterAvailabilityRequest(builder: Builder) {
    val clusterTypes: List<Int> = builder.clusterTypes.toList()

    class Builder {
        internal val clusterTypes = ArrayList<Int>()

        fun addClusterType(type: Int) = apply { clusterTypes += type }
        fun build() = ClusterAvailabilityRequest(this)
    }

    /** Holds the builder factory a() that stubs/unnamed/Engage.kt adds under its lettered name. */
    companion object
}

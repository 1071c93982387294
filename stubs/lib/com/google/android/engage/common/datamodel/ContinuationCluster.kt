// Stand-in for the Engage SDK's ContinuationCluster (com.google.android.engage, not served): the
// "continue watching" row an app publishes to Google TV, one or more entities.
package com.google.android.engage.common.datamodel

class ContinuationCluster(builder: Builder) {
    val entities: List<Entity> = builder.entities.toList()

    init {
        require(entities.isNotEmpty()) { "a cluster needs an entity" }
    }

    class Builder {
        internal val entities = ArrayList<Entity>()

        fun addEntity(entity: Entity) = apply { entities += entity }
        fun build() = ContinuationCluster(this)
    }

    /** Holds the builder factory a() that stubs/unnamed/Engage.kt adds under its lettered name. */
    companion object
}

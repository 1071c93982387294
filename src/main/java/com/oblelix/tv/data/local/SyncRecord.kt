package com.oblelix.tv.data.local

import unnamed.eo4
import unnamed.hq3

/**
 * One replicated LWW register: the mutation stamp.
 */
data class SyncRecord(val t: Long, val actor: String, val value: Double, val deleted: Boolean) {

    /** LWW: higher `t` wins; actor, then deleted, then value break exact ties deterministically. */
    fun wins(other: SyncRecord): Boolean = when {
        t != other.t -> t > other.t
        actor != other.actor -> actor > other.actor
        // On equal t and actor a deletion beats a live value; fully equal records never win,
        // keeping the current one.
        deleted != other.deleted -> deleted
        else -> value > other.value
    }
    fun wire(): Map<String, Any> = hq3.g(
        eo4("t", t),
        eo4("actor", actor),
        eo4("value", value),
        eo4("deleted", deleted),
    )
}

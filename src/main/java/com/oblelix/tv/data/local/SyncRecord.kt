package com.oblelix.tv.data.local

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
    fun wire(): Map<String, Any> = mapOf(
        Pair("t", t),
        Pair("actor", actor),
        Pair("value", value),
        Pair("deleted", deleted),
    )
}

package com.oblelix.tv.util

import com.oblelix.tv.data.models.ContinueWatchingItem

/**
 * Logic for sorting watch history based on most recent.
 */
class EligibleItemsComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val itemA = a as ContinueWatchingItem
        val itemB = b as ContinueWatchingItem
        // Comparing b before a puts the newest timestamp first; any other item type throws
        // ClassCastException.
        return compareValues(itemB.lastWatchedTimestamp, itemA.lastWatchedTimestamp)
    }
}

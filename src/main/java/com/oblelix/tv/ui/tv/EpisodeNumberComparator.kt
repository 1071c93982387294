package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Episode

import java.util.Comparator

/**
 * Both arguments must be Episode, or the cast throws ClassCastException.
 */
class EpisodeNumberComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // A non-numeric episodeNum such as "2a" counts as 9999, so "3", "10", "x" sort as 3, 10,
        // x.
        val aNum = (a as Episode).episodeNum.toIntOrNull() ?: 9999
        val bNum = (b as Episode).episodeNum.toIntOrNull() ?: 9999
        return compareValues(aNum, bNum)
    }
}

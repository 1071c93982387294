/*
 * Orders episodes by episode number parsed as an integer; numbers that do not parse compare as
 * 9999, so they sort after lower numbers.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Episode

internal class EpisodeNumberComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    val parsed1 = (o1 as Episode).episodeNum.toIntOrNull()
    val num1 = parsed1 ?: 9999
    val parsed2 = (o2 as Episode).episodeNum.toIntOrNull()
    return compareValues(num1, parsed2 ?: 9999)
  }
}

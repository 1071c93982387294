package com.oblelix.tv.data.local

import java.io.File

/** Orders catalog cache groups newest first by the latest modification time of their files. */
class PruneCatalogCacheComparator<T> : Comparator<MutableMap.MutableEntry<String, List<File>>?> {
    override fun compare(a: MutableMap.MutableEntry<String, List<File>>?, b: MutableMap.MutableEntry<String, List<File>>?): Int {
        // An empty file list counts as time 0, so such groups sort last; null entries throw.
        val ma = a!!.value.maxOfOrNull { it.lastModified() } ?: 0L
        val mb = b!!.value.maxOfOrNull { it.lastModified() } ?: 0L
        return mb.compareTo(ma)
    }
}

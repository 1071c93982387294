package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.DownloadItem

internal class TVLibraryEpisodeComparator : Comparator<DownloadItem> {
    override fun compare(a: DownloadItem, b: DownloadItem): Int {
        val aNum = a.episodeNum?.toIntOrNull() ?: 0
        val bNum = b.episodeNum?.toIntOrNull() ?: 0
        // Numeric comparison, so "2" sorts before "10"; a missing episode number counts as 0 and
        // sorts first.
        return aNum.compareTo(bNum)
    }
}

package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.DownloadItem

internal class TVLibraryEpisodeComparator : Comparator<DownloadItem> {
    override fun compare(a: DownloadItem, b: DownloadItem): Int {
        val aNum = a.episodeNum ?: ""
        val bNum = b.episodeNum ?: ""
        // String comparison, so "10" sorts before "2"; a missing episode number counts as "" and
        // sorts first.
        return aNum.compareTo(bNum)
    }
}

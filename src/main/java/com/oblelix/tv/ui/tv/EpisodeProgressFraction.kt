/*
 * Does the same percent-to-fraction conversion for an episode, so progress 80 returns 0.8f.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.DownloadItem

internal class EpisodeProgressFraction(
    private val episode: DownloadItem
) : Function0<Float> {

    override fun invoke(): Float = episode.progress / 100f
}

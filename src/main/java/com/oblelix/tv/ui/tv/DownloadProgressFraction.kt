/*
 * Converts a movie's percent progress to a fraction on each call, so 45 gives 0.45f.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.DownloadItem

internal class DownloadProgressFraction(
    private val movie: DownloadItem
) : Function0<Float> {

    override fun invoke(): Float = movie.progress / 100f
}

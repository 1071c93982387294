/*
 * Click handler that passes the favorite's id, title and poster (empty string if null) to
 * onSeriesClick, when set, then always calls onDismiss.
 */
package com.oblelix.tv.ui.components

internal class SeriesFavItemClick(
    private val onSeriesClick: ((Int, String, String) -> Unit)?,
    private val fav: com.oblelix.tv.data.remote.FavoriteItem,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSeriesClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster ?: "")
        onDismiss()
    }
}

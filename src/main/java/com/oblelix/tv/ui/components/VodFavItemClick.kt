/*
 * Click handler that passes the favorite's id, title and poster (empty string if null) to
 * onVODClick, when set, then always calls onDismiss.
 */
package com.oblelix.tv.ui.components

internal class VodFavItemClick(
    private val onVODClick: ((Int, String, String) -> Unit)?,
    private val fav: com.oblelix.tv.data.remote.FavoriteItem,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onVODClick?.invoke(fav.contentId, fav.contentTitle, fav.contentPoster ?: "")
        onDismiss()
    }
}

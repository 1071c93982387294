/*
 * Toggles the item in the user's favorites on the server, sending its id and type together with
 * the current name and poster from shared state.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.ToggleFavoriteRequest

internal class ToggleFavoriteAction(
    private val api: ThakiApi,
    private val currentUid: String,
    private val itemId: Int,
    private val contentType: String,
    private val name: MutableState<String>,
    private val iconUrl: MutableState<String>
) {
    suspend operator fun invoke() {
        try {
            // The server's response is not read, and this action changes no local state.
            api.toggleFavorite(
                ToggleFavoriteRequest(
                    uid = currentUid,
                    contentId = itemId,
                    contentTitle = name.value,
                    contentType = contentType,
                    contentPoster = iconUrl.value
                )
            )
        } catch (e: Exception) {
            // Errors are only printed; nothing reports them to the caller or the user.
            e.printStackTrace()
        }
    }
}

package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.ToggleFavoriteRequest

internal class ToggleFavoriteActionAlt(
    private val api: ThakiApi,
    private val currentUid: String,
    private val itemId: Int,
    private val contentType: String,
    private val name: MutableState<String>,
    private val iconUrl: MutableState<String>
) {
    /**
     * This sends the same request as ToggleFavoriteAction. The response is ignored, and exceptions
     * are only printed, so nothing tells the caller.
     */
    suspend operator fun invoke() {
        try {
            api.toggleFavorite(
                ToggleFavoriteRequest(
                    uid = currentUid,
                    contentId = itemId,
                    name = name.value,
                    contentType = contentType,
                    iconUrl = iconUrl.value
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

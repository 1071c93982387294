/*
 * Fetches the preset avatars into shared state and preselects the first one when nothing is chosen
 * yet.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.PresetAvatarItem
import com.oblelix.tv.data.remote.ThakiApi

internal suspend fun loadPresetAvatars(
    apiService: ThakiApi,
    presetAvatars: MutableState<List<PresetAvatarItem>>,
    selectedAvatarUrl: MutableState<String>
) {
    try {
        val response = apiService.getPresetAvatars()
        presetAvatars.value = response
        // An existing choice is never overwritten. An empty response leaves the selection empty.
        if (selectedAvatarUrl.value.isEmpty() && presetAvatars.value.isNotEmpty()) {
            selectedAvatarUrl.value = presetAvatars.value.first().imageUrl
        }
    } catch (e: Exception) {
        // Ignore
    }
}

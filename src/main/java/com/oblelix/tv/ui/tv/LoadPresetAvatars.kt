package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.PresetAvatarItem
import com.oblelix.tv.data.remote.ThakiApi

import unnamed.StateHolder

suspend fun loadPresetAvatars(thakiApi: ThakiApi, presetAvatars: StateHolder<List<PresetAvatarItem>>, selectedAvatarUrl: StateHolder<String>) {
        // Any failure is swallowed and the avatar list and selection stay unchanged.
        try {
            val list = thakiApi.getPresetAvatars()
            setPresetAvatars(presetAvatars, list)
            // A default avatar is set only when none is selected and the list has items, so an
            // existing choice is kept.
            if (readSelectedAvatarUrl(selectedAvatarUrl).isEmpty() && readPresetAvatars(presetAvatars).isNotEmpty()) {
                setSelectedAvatarUrl(selectedAvatarUrl, readPresetAvatars(presetAvatars).first().imageUrl)
            }
        } catch (e: Exception) {
            // Ignore
        }
}

/*
 * Implements a click callback that stores the chosen preset avatar's image URL in shared selection
 * state.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.PresetAvatarItem

internal class AvatarSelectAction(private val avatar: PresetAvatarItem, private val selectedAvatarUrl: MutableState<String>) : () -> Unit {
    override fun invoke() {
        selectedAvatarUrl.value = avatar.imageUrl
    }
}

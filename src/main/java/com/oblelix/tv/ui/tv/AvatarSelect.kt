/*
 * A no-argument click callback that hands the bound avatar's imageUrl, with the wrapped state, to
 * setSelectedAvatarUrl.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.PresetAvatarItem

import androidx.compose.runtime.MutableState

class AvatarSelect(private val avatar: PresetAvatarItem, private val selectedAvatarUrl: MutableState<String>) : () -> Unit {
      override fun invoke() {
          setSelectedAvatarUrl(selectedAvatarUrl, avatar.imageUrl)
      }
}

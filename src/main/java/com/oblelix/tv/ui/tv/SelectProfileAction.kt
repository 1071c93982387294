package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SearchedProfileItem

internal class SelectProfileAction(
    private val uProfile: SearchedProfileItem,
    private val selectedUserProfileUidDelegate: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Stores only the uid; the profile object itself is not kept in state.
        selectedUserProfileUidDelegate.value = uProfile.uid
    }
}

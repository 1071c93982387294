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

/** The click of a searched profile row, under the name the compiled row uses (its state is untyped there). */
@Suppress("UNCHECKED_CAST")
internal fun profileClickHandler(uProfile: SearchedProfileItem, selectedUserProfileUid: MutableState<*>): () -> Unit =
    SelectProfileAction(uProfile, selectedUserProfileUid as MutableState<String?>)

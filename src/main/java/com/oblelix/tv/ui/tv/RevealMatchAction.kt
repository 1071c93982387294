package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SportMatchItem

/**
 * Adds the match ID to [revealedMobileIds], but only while [isSpoilerHidden] is true.
 */
internal class RevealMatchAction(
    private val isSpoilerHidden: Boolean,
    private val revealedMobileIds: MutableCollection<Int>,
    private val match: SportMatchItem
) : () -> Unit {

    override fun invoke() {
        reveal()
    }

    private fun reveal() {
        // When spoilers are shown, the ids are left unchanged.
        if (isSpoilerHidden) revealedMobileIds.add(match.id)
    }

}

/*
 * Click handler that adds the match id to the shared revealed list, but only while isScoreHidden
 * is true.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SportMatchItem

import androidx.compose.runtime.snapshots.SnapshotStateList
import unnamed.*

internal class RevealScoreAction(
    private val isScoreHidden: Boolean,
    private val revealedMatchIds: SnapshotStateList<Int>,
    private val match: SportMatchItem,
) : Function0<Unit> {
    override fun invoke(): Unit {
        // Each click adds another copy of the id, since the list keeps duplicates.
        if (isScoreHidden) revealedMatchIds.add(match.id)
        return Unit
    }
}

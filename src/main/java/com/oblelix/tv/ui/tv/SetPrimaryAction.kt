package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.TeamItem

/**
 * team is fixed at construction, and each call hands that item to onSetAsPrimary.
 */
internal class SetPrimaryAction(
    private val onSetAsPrimary: (TeamItem) -> Unit,
    private val team: TeamItem
) : () -> Unit {
    override fun invoke() {
        onSetAsPrimary(team)
    }
}

/** The set-primary chip of a selected team card, under the name its callers use. */
internal typealias SetPrimaryClickHandler = SetPrimaryAction

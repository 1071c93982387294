package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.TeamItem

/**
 * team is fixed at construction, and each call passes that same item to onTeamToggled.
 */
internal class TeamToggleAction(
    private val onTeamToggled: (TeamItem) -> Unit,
    private val team: TeamItem
) : () -> Unit {
    override fun invoke() {
        onTeamToggled(team)
    }
}

/** The click of a team card in the selection grid, under the name its callers use. */
internal typealias TeamToggleClickHandler = TeamToggleAction

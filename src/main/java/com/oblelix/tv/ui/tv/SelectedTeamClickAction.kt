/*
 * Binds a team id to onTeamClicked, giving a no-argument click callback.
 */
package com.oblelix.tv.ui.tv

internal class SelectedTeamClickAction(
    private val onTeamClicked: (Int) -> Unit,
    private val teamId: Int
) : () -> Unit {
    override fun invoke() {
        onTeamClicked(teamId)
    }
}

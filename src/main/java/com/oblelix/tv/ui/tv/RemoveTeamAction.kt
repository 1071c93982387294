/*
 * Binds a team id to onRemoveTeam, giving a no-argument remove callback.
 */
package com.oblelix.tv.ui.tv

internal class RemoveTeamAction(
    private val onRemoveTeam: (Int) -> Unit,
    private val teamId: Int
) : () -> Unit {
    override fun invoke() {
        onRemoveTeam(teamId)
    }
}

/*
 * Click handler that writes its league key into the shared filter state, so readers of that state
 * see the new selection.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState

internal class LeagueFilterClickAction(
    private val key: String,
    private val selectedLeagueFilterDelegate: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        selectedLeagueFilterDelegate.value = key
    }
}

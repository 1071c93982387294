/*
 * Maps a grid index to the key that the key function computes for the team at that index in items.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.TeamItem

class TeamSelectionItemsKey(
    private val key: (TeamItem) -> Any,
    private val items: List<TeamItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any  {
        return key(items[index])
    }
}

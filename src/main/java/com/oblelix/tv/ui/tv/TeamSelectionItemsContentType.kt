/*
 * Turns a per-team content-type function into the index-based form the grid asks for, by looking
 * the index up in items.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.TeamItem

class TeamSelectionItemsContentType(
    private val contentType: ((TeamItem) -> Any?),
    private val items: List<TeamItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any?  {
        return contentType(items[index])
    }
}

/*
 * Adapts a span lambda that has the span scope as its receiver to the grid's (scope, index) form.
 * The team at the index is looked up in items, and the grid's scope is passed through as the
 * receiver.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.oblelix.tv.data.remote.TeamItem

class TeamSelectionItemsSpan(
    private val span: LazyGridItemSpanScope.(TeamItem) -> GridItemSpan,
    private val items: List<TeamItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan  {
        return span(
            scope,
            items[index]
        )
    }
}

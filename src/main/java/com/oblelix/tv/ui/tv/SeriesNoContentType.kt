package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem
import unnamed.ue2

/**
 * Returns null for every item, so all items share one content type.
 */
object SeriesNoContentType : ue2<SeriesItem, Void?> {
    override fun invoke(item: SeriesItem) = null
}

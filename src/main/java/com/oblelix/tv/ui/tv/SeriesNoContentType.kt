/*
 * Content-type function that yields null for every series item.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.SeriesItem

object SeriesNoContentType : Function1<SeriesItem, Void?> {
    /**
     * Void? admits only null.
     */
    override fun invoke(item: SeriesItem) = null
}

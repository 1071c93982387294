/*
 * Content-type function that yields null for every VOD item.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem

object VodNoContentType : Function1<VodItem, Void?> {
    /**
     * Void? admits only null.
     */
    override fun invoke(item: VodItem) = null
}

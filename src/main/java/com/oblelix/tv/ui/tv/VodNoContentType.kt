package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.VodItem
import unnamed.ue2

/**
 * Returns null for every item, so all items share one content type.
 */
object VodNoContentType : ue2<VodItem, Void?> {
    override fun invoke(item: VodItem) = null
}

package com.oblelix.tv.ui.tv

import unnamed.RawFunction1 as ue2

/**
 * Turns a per-item content-type function into a per-index one. obj must be a Number.
 */
class ContentTypeMapper(
    private val contentType: ue2,
    private val items: List<Any?>,
) : ue2 {
    fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

    override fun invoke(obj: Any?): Any? {
        return invoke((obj as Number).toInt())
    }
}

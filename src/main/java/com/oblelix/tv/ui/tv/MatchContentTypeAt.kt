/*
 * Looks up the item at an index and applies the content-type function to it.
 */
package com.oblelix.tv.ui.tv

internal class MatchContentTypeAt<T>(private val contentType: (T) -> Any?, private val items: List<T>) :
  Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}

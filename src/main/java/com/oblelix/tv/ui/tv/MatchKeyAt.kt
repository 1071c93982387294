/*
 * Returns the non-null key computed for the item at a list index.
 */
package com.oblelix.tv.ui.tv

internal class MatchKeyAt<T>(private val key: (T) -> Any, private val items: List<T>) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}

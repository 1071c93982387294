/*
 * One shared function instance that returns null for any item passed in.
 */
package com.oblelix.tv.ui.tv

internal object NullKeyAt : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}

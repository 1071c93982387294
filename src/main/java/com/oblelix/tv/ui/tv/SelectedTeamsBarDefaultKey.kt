/*
 * A key function that returns null for every item it is given.
 */
package com.oblelix.tv.ui.tv

object SelectedTeamsBarDefaultKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}

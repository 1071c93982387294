/*
 * Implements a callback that sets the shared category filter to this action's category.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState

internal class SelectCategoryAction(private val cat: String, private val categoryFilter: MutableState<String>) : () -> Unit {
    override fun invoke() {
        categoryFilter.value = cat
    }
}

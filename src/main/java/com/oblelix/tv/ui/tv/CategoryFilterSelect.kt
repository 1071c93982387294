/*
 * No-argument callback that passes its fixed category string and the wrapped state to
 * setCategoryFilter.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState

class CategoryFilterSelect(private val cat: String, private val categoryFilter: MutableState<String>) : () -> Unit {
      override fun invoke() {
          setCategoryFilter(categoryFilter, cat)
      }
}

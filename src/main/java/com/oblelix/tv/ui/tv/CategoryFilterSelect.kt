package com.oblelix.tv.ui.tv

import unnamed.StateHolder

/**
 * Click callback that sets the category filter to the captured cat.
 */
class CategoryFilterSelect(private val cat: String, private val categoryFilter: StateHolder<String>) : () -> Unit {
      override fun invoke() {
          setCategoryFilter(categoryFilter, cat)
      }
}

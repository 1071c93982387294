/*
 * Records what a PIN prompt is for: opening an item or a Category, or toggling its lock, with
 * items accepted as any object.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.models.Category

sealed class PinDialogTarget {
  data class ItemAccess(val item: Any) : PinDialogTarget()
  data class CategoryAccess(val category: Category) : PinDialogTarget()
  data class ItemLockToggle(val item: Any) : PinDialogTarget()
  data class CategoryLockToggle(val category: Category) : PinDialogTarget()
}

/*
 * Draws one full-width category row in a lazy list and shares selection and focused-index state
 * with the caller through two mutable state holders. For the category at the given index, it finds
 * the category's position in the full category list. It asks the parental service whether a key
 * built from the content type and category id is locked. Focus highlights the row and records its
 * index, and a click stores the category as selected. The name takes whatever width is left, so
 * the lock glyph sits at the right edge.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.clickable

import com.oblelix.tv.data.models.Category
import com.oblelix.tv.service.ParentalControlService

class TVContentScreenCategoryItemAlt(
    private val items: List<Category>,
    private val categories: List<Category>,
    private val contentType: String,
    private val parentalService: ParentalControlService,
    private val selectedCategoryState: MutableState<Category?>,
    private val focusedCategoryIndexState: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val category = items[index]
        // indexOf compares with equals and returns the first match, or -1 when the category is
        // missing from categories; on focus, that -1 would be written to the shared index.
        val categoryIndex = categories.indexOf(category)
        val isSelected = selectedCategoryState.value == category
        var isFocused by remember { mutableStateOf(false) }
        // For example, contentType "series" and categoryId 12 give the key "category_series_12".
        val categoryKey = "category_${contentType}_${category.categoryId}"
        val isLocked = parentalService.isLocked(categoryKey)

        // Focus outranks selection for the background colour: a row that is both focused and
        // selected is drawn in secondary.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isFocused) MaterialTheme.colorScheme.secondary
                    else if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Transparent
                )
                .onFocusChanged {
                    // This local flag only drives styling; the shared index below is updated only
                    // when focus is gained, never cleared when it is lost.
                    isFocused = it.isFocused
                    // Remember which category row currently holds focus
                    if (it.isFocused) focusedCategoryIndexState.value = categoryIndex
                }
                .clickable {
                    // Only a click changes the selection; moving focus onto a row does not.
                    selectedCategoryState.value = category
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = category.categoryName,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = if (!isSelected && !isFocused) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Together with SpaceBetween and the weighted name, this places the glyph of a
                // locked category at the end of the row.
                if (isLocked) {
                    Text(
                        text = "\uD83D\uDD12",
                        fontSize = 12.sp,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}

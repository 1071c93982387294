/*
 * Draws one category row in a lazy list and shares two mutable state holders with the caller: the
 * selected category and the focused row index. Each call takes the category at the given index and
 * finds its position in the full category list. It then asks the parental service whether a key
 * built from the content type and category id is locked. Gaining focus highlights the row and
 * records its index, and a click stores the category as the selection.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember

import com.oblelix.tv.data.models.Category
import com.oblelix.tv.service.ParentalControlService

class TVContentScreenCategoryItem(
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
        // indexOf compares with equals and returns the first match, or -1 when the category is not
        // in categories; that -1 would then be stored as the focused index.
        val categoryIndex = categories.indexOf(category)
        val isSelected = selectedCategoryState.value == category
        // Focus is held per row in remembered composition state, separate from the shared focused
        // index.
        var isFocused by remember { mutableStateOf(false) }
        // For example, contentType "movie" and categoryId 7 give "category_movie_7", and the
        // parental service is asked about that exact string.
        val categoryKey = "category_${contentType}_${category.categoryId}"
        val isLocked = parentalService.isLocked(categoryKey)

        // Focus takes priority over selection, so a row that is both focused and selected is drawn
        // in secondary rather than primary.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isFocused) MaterialTheme.colorScheme.secondary
                    else if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Transparent
                )
                .onFocusChanged {
                    isFocused = it.isFocused
                    // Remember which category row currently holds focus
                    if (it.isFocused) focusedCategoryIndexState.value = categoryIndex
                }
                .clickable {
                    // Only a click changes the selection; moving focus onto a row leaves the
                    // selected category as it is.
                    selectedCategoryState.value = category
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = category.categoryName,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = if (!isSelected && !isFocused) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A locked category shows a small glyph after its name, but the row can still be
                // clicked and selected.
                if (isLocked) {
                    Text(
                        text = "\uD83D\uDD12",
                        fontSize = 10.sp,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}

/*
 * Draws one category chip in a lazy list from a String item. Tapping a chip writes its text into
 * the shared filter state. The chip whose text equals that state renders as selected, with a
 * yellow fill and black text. The others get a faint white fill and white text.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CategoryChipItem(
    private val items: List<Any?>,
    private val categoryFilterDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Items must be Strings, and any other element throws on this cast.
        val item = items[index] as String
        val isSelected = categoryFilterDelegate.value == item
        val chipShape = RoundedCornerShape(14.dp)
        // Clip comes before background so the fill follows the rounded corners.
        val backgroundModifier = Modifier
            .clip(chipShape)
            .background(if (isSelected) Color(0xFFFFDF00) else Color.White.copy(alpha = 0.1f))
        // Keyed on item so the lambda writes the current chip text after items change.
        val onClick = remember(item) { { categoryFilterDelegate.value = item } }
        Box(
            modifier = backgroundModifier
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            Text(
                text = item,
                color = if (isSelected) Color.Black else Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
